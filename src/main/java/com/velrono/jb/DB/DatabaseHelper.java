/*
 * Opens or creates a local SQLite database and, when it is first created, builds one table with an
 * auto-increment key and four text columns named after places and their ids. Upgrades leave the
 * schema unchanged.
 */
package com.velrono.jb.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "address_id";

    private static final String DB_NAME = "my_database.db";
    private static final int DB_VERSION = 1;



    public DatabaseHelper(Context context) {
        // 传递数据库名与版本号给父类
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建数据库后，对数据库的操作
        String sql = "create table if not exists " + TABLE_NAME + "(_id integer primary key autoincrement, " +
                " shi varchar, shiid varchar,qu varchar, cityid varchar)";
        db.execSQL(sql);
        Log.d("1622", "table created in helper");
    }

    /**
     * Empty, so raising DB_VERSION would run this without altering or dropping the existing table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // 版本号不一样，更新版本的时候被调用
    }
}
