/*
 * Creates the app's search database at version 1, with one table holding an autoincrement id and a
 * text column.
 */
package qm.rndchina.com.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "DBTesco", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table TescoSearch(id integer primary key autoincrement,searchText text)";
        db.execSQL(sql);
    }

    /**
     * Because onUpgrade is empty, raising the version number would leave the existing table
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
