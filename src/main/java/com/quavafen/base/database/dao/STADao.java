/*
 * Maps STAInfo events onto the sta_info table. insert appends a row and writes back its new id,
 * getAll reads every row in id order, and deleteAll removes rows by those ids. A batch read
 * earlier can therefore be deleted without touching rows queued after it.
 */
package com.quavafen.base.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavafen.base.database.STAInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The statistics queue table.
 */
public class STADao {
    public static final String TABLE = "sta_info";
    public static final String CREATE = "CREATE TABLE " + TABLE
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT, event_name TEXT, parameters TEXT, time INTEGER)";

    private final SQLiteOpenHelper helper;

    public STADao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void insert(STAInfo info) {
        ContentValues values = new ContentValues();
        values.put("event_name", info.getEventName());
        values.put("parameters", info.getParameters());
        values.put("time", info.getTime());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert failed, and that
        // value becomes the event's id.
        info.setId(helper.getWritableDatabase().insert(TABLE, null, values));
    }

    public List<STAInfo> getAll() {
        List<STAInfo> list = new ArrayList<>();
        // Ordering by the AUTOINCREMENT id returns events in the order they were inserted;
        // try-with-resources closes the cursor.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                STAInfo info = new STAInfo();
                info.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                info.setEventName(c.getString(c.getColumnIndexOrThrow("event_name")));
                info.setParameters(c.getString(c.getColumnIndexOrThrow("parameters")));
                info.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Deletes one row per listed event by its id; an empty list deletes nothing.
     */
    public void deleteAll(List<STAInfo> list) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (STAInfo info : list) {
            db.delete(TABLE, "id = ?", new String[]{String.valueOf(info.getId())});
        }
    }
}
