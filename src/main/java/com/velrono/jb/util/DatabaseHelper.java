/*
 * SQLiteOpenHelper for a single-table store of autoincrement ids and text content, created in
 * onCreate.
 */
package com.velrono.jb.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens history.db and creates table_history the first time it is opened.
 */
public class DatabaseHelper  extends SQLiteOpenHelper {
    private static final String DB_NAME = "history.db";
    /**
     * onUpgrade has an empty body, so raising this number runs no schema change.
     */
    private static final int DB_VERSION = 1;
    /**
     * Public so that callers can name the table in their own queries.
     */
    public static final String TABLE_NAME = "table_history";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The "if not exists" clause makes the statement a no-op when the table is already
        // present.
        String sql = "create table if not exists "+TABLE_NAME+"(_id integer primary key autoincrement, content varchar)";
        db.execSQL(sql);
        Log.i("zyt","table created in helper");
    }

    /**
     * 该方法可以根据版本进行表的创建和修改适用于已存在数据库表不太符合业务需求，或者根据需要在表中增加一列等等
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
