/*
 * Opens the base module's SQLite database as one process-wide instance and creates the statistics
 * queue table when the database is first created. The table's DAO is built with this helper and
 * opens its database through it.
 */
package com.quavafen.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavafen.base.consts.IConst;
import com.quavafen.base.database.dao.STADao;

/**
 * The base module's SQLite database (IConst.DATABASE.DATABASE_MALL), holding the statistics queue.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper mIns;

    /**
     * Created while this object is still being constructed. STADao only stores the reference and
     * opens the database later, on each of its calls.
     */
    private final STADao staDao = new STADao(this);

    /**
     * Keeps the application context, so a passed Activity is not held by the singleton.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (mIns == null) {
            mIns = new DatabaseHelper(context.getApplicationContext());
        }
        return mIns;
    }

    private DatabaseHelper(Context context) {
        super(context, IConst.DATABASE.DATABASE_MALL, null, IConst.DATABASE.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(STADao.CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public STADao getStaDao() {
        return staDao;
    }
}
