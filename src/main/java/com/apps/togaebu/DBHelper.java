package com.apps.togaebu;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The bets table toto and the project table. The screens read toto's columns by position into
 * ToToData's constructor, so the first eleven columns keep this order; yyyy, mm and dd follow.
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "togaebu.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE toto (_id INTEGER PRIMARY KEY AUTOINCREMENT, r_date TEXT, r_cate TEXT, bet_type TEXT, folder TEXT, pro_idx TEXT, contents TEXT, bet_price TEXT, bet_odd TEXT, r_type TEXT, etc TEXT, yyyy TEXT, mm TEXT, dd TEXT)");
        db.execSQL("CREATE TABLE project (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
