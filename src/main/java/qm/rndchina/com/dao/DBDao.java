/*
 * Stores and reads back search strings in the search table. The constructor opens a writable
 * database through DBHelper, insert appends one row, query returns every stored text, and
 * deteleAll empties the table.
 */
package qm.rndchina.com.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBDao {

    private SQLiteDatabase db;
    private Context context;


    public DBDao(Context context) {
        super();
        this.context = context;
        DBHelper helper = new DBHelper(context);
        db = helper.getWritableDatabase();
    }

    public void insert(String text) {
        String sql = "insert into TescoSearch(searchText) values(?)";
        Object[] args = {text};
        db.execSQL(sql, args);
    }


    public List<String> query() {
        String sql = "select * from TescoSearch";
        Cursor cursor = db.rawQuery(sql, null);
        List<String> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            // Column index 1 is searchText, since DBHelper creates the table as (id, searchText).
            // The query has no ORDER BY, so row order is whatever SQLite returns.
            list.add(cursor.getString(1));
        }
        cursor.close();
        return list;
    }

    public void deteleAll(){
        String sql = "DELETE FROM TescoSearch";
        db.execSQL(sql);
    }
}
