/*
 * One key-value row with its update and creation times, built either for writing or from a query
 * cursor.
 */
package com.dranezo.lib.preferences.store;

import android.database.Cursor;

import com.dranezo.lib.preferences.store.KeyValueContact.Preference.Column;

/**
 * 偏好表中的一行
 */
public class KeyValueItem {
    public String key;
    public String value;
    public long updated;
    public long created;

    /**
     * Timestamps stay 0 on an item built here.
     */
    public KeyValueItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValueItem(Cursor cursor) {
        // Reads the cursor's current row by column name; a missing column makes
        // getColumnIndexOrThrow throw IllegalArgumentException.
        key = cursor.getString(cursor.getColumnIndexOrThrow(Column.KEY));
        value = cursor.getString(cursor.getColumnIndexOrThrow(Column.VALUE));
        updated = cursor.getLong(cursor.getColumnIndexOrThrow(Column.UPDATED));
        created = cursor.getLong(cursor.getColumnIndexOrThrow(Column.CREATED));
    }
}
