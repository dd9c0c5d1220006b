/*
 * Opens the SQLite file that backs KeyValueProvider and creates its single preference table, from
 * the schema string in KeyValueContact, the first time the database is opened.
 */
package com.dranezo.lib.preferences.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper of {@link KeyValueProvider}
 */
public class KeyValueDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "kv_preference.db";
    /**
     * Version 1 is the only schema; raising this number makes SQLiteOpenHelper call onUpgrade on
     * existing databases.
     */
    private static final int DB_VERSION = 1;

    public KeyValueDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(KeyValueContact.Preference.PREFERENCE_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // not in use
    }

    public SQLiteDatabase getWritableDb() {
        return getWritableDatabase();
    }

    public SQLiteDatabase getReadableDb() {
        return getReadableDatabase();
    }

}
