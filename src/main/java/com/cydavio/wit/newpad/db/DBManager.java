package com.cydavio.wit.newpad.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own SQLite file: calls queued for deduction (ycalllog), offline time cards and their
 * backup, and the page's offline data (ycommdata). One shared instance serves every thread.
 * open() and close() are counted: the file is opened by the first open() and closed only when
 * every open() has had its close(), so one caller's close() does not pull the database from under
 * another; a close() with nothing open does nothing.
 */
public class DBManager {

    private static final String DB_NAME = "newpad.db";
    private static final int DB_VERSION = 1;

    public static final String TIMECARD_LOG_TABLE = "timecard_log";
    public static final String TIMECARD_LOG_BACK_TABLE = "timecard_log_back";

    private static DBManager instance;

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;
    private int openCount;

    private DBManager(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // batchno and minute of a call whose deduction the server has not confirmed.
                db.execSQL("create table ycalllog(id integer primary key autoincrement, batchno integer, minute integer)");
                // AUTOINCREMENT keeps ids of uploaded (deleted) rows from coming back, so the
                // backup row that shares a main row's id is never confused with a newer record.
                db.execSQL("create table " + TIMECARD_LOG_TABLE + "(id integer primary key autoincrement, cardno text, recordtime text, pass integer)");
                db.execSQL("create table " + TIMECARD_LOG_BACK_TABLE + "(id integer primary key, cardno text, recordtime text, pass integer)");
                db.execSQL("create table ycommdata(data_key integer primary key, data_content text, deadline_at integer, update_at integer)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void open() {
        if (openCount++ == 0) {
            db = helper.getWritableDatabase();
        }
    }

    public synchronized void close() {
        if (openCount > 0 && --openCount == 0) {
            helper.close();
            db = null;
        }
    }

    public void execSql(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    /**
     * The caller closes the cursor; it reads only while the database is open.
     */
    public Cursor query(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    /**
     * Returns the new row id, or -1 when the row was refused.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }
}
