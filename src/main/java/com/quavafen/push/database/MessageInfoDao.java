/*
 * Writes and reads push messages in one SQLite table through the helper that DatabaseHelper passes
 * in. Each public method takes the helper's monitor and then calls a Locked variant that does the
 * work.
 */
package com.quavafen.push.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavafen.push.bean.MessageInfo;

/**
 * The push message table; one row per server id.
 */
public class MessageInfoDao {
    static final String TABLE = "message_info";
    /**
     * onCreate runs this only when the database is new, so a change here does not reach databases
     * that already exist. The UNIQUE server_id lets insert skip repeats, and the AUTOINCREMENT id
     * means ids of deleted rows are not reused.
     */
    static final String CREATE = "CREATE TABLE " + TABLE
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT, server_id TEXT UNIQUE, user_id TEXT, time INTEGER,"
            + " title TEXT, content TEXT, icon_url TEXT, response_params TEXT, client_stat INTEGER,"
            + " notify_type INTEGER, pass_through INTEGER)";

    private final SQLiteOpenHelper helper;

    MessageInfoDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * @return the new row id, or -1 when a message with this server id is already stored
     */
    public long insert(MessageInfo info) {
        synchronized (helper) {
            return insertLocked(info);
        }
    }

    private long insertLocked(MessageInfo info) {
        ContentValues values = new ContentValues();
        values.put("server_id", info.getServerId());
        values.put("user_id", info.getUserId());
        values.put("time", info.getTime());
        values.put("title", info.getTitle());
        values.put("content", info.getContent());
        values.put("icon_url", info.getIconUrl());
        values.put("response_params", info.getResponseParams());
        values.put("client_stat", info.getClientStat());
        values.put("notify_type", info.getNotifyType());
        values.put("pass_through", info.getPassThrough());
        // CONFLICT_IGNORE turns a clash on server_id into a -1 return with no exception. A null
        // server id never clashes, because SQLite treats NULLs as distinct in a UNIQUE column.
        return helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public MessageInfo findById(String serverId) {
        synchronized (helper) {
            return findByIdLocked(serverId);
        }
    }

    private MessageInfo findByIdLocked(String serverId) {
        // try-with-resources closes the cursor on every path, including the early null return.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, "server_id = ?",
                new String[]{serverId}, null, null, null)) {
            // No row with this server id gives null.
            if (!c.moveToFirst()) {
                return null;
            }
            MessageInfo info = new MessageInfo();
            info.setId(c.getLong(c.getColumnIndexOrThrow("id")));
            // serverId comes from the argument, not the row. Only id, user_id, time, title and
            // content are read, so the other fields keep their defaults.
            info.setServerId(serverId);
            info.setUserId(c.getString(c.getColumnIndexOrThrow("user_id")));
            info.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
            info.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
            info.setContent(c.getString(c.getColumnIndexOrThrow("content")));
            return info;
        }
    }
}
