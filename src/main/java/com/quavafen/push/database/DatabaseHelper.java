package com.quavafen.push.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The push module's SQLite database, holding the received messages.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_PUSH = "push.db";

    private static DatabaseHelper mIns;

    private final MessageInfoDao messageInfoDao = new MessageInfoDao(this);

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (mIns == null) {
            mIns = new DatabaseHelper(context.getApplicationContext());
        }
        return mIns;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_PUSH, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(MessageInfoDao.CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public MessageInfoDao getMessageInfoDao() {
        return messageInfoDao;
    }

    /**
     * Closes the database; the next call opens it again. The table's calls hold the same lock, so a
     * close never falls inside one.
     */
    public synchronized void onDestroy() {
        close();
    }
}
