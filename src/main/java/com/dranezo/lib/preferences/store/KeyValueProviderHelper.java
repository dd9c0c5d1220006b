/*
 * Wraps ContentResolver calls against KeyValueProvider, turning cursors into KeyValueItem objects
 * and keys into single-preference URIs through KeyValueContact. put is an upsert built from two
 * resolver calls: it looks the key up with querySingleByKey, then inserts when nothing is found
 * and updates otherwise.
 */
package com.dranezo.lib.preferences.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dranezo.lib.BasicApplication;
import com.dranezo.lib.preferences.store.KeyValueContact.Preference.Column;

import java.util.ArrayList;
import java.util.List;

public class KeyValueProviderHelper {

    public KeyValueItem querySingleByKey(String key) {
        KeyValueItem result = null;
        Uri uri = KeyValueContact.generatePreferenceSingleUri(key);
        Cursor cursor = BasicApplication.getInstance().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                // Only the first matching row is read; if the table holds duplicate keys, the
                // others are ignored.
                if (cursor.moveToFirst()) {
                    result = new KeyValueItem(cursor);
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    public List<KeyValueItem> queryAll() {
        // Stays null when the resolver returns no cursor, while a cursor with zero rows yields an
        // empty list.
        List<KeyValueItem> result = null;
        Uri uri = KeyValueContact.generatePreferenceAllUri();
        Cursor cursor = BasicApplication.getInstance().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                result = new ArrayList<>();
                // moveToFirst is false on an empty cursor, so the loop body never runs in that
                // case.
                for (boolean has_more = cursor.moveToFirst(); has_more; has_more = cursor
                        .moveToNext()) {
                    result.add(new KeyValueItem(cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    public void put(KeyValueItem preference) {
        Uri prefUri = KeyValueContact.generatePreferenceSingleUri(preference.key);

        ContentValues valuesUpdate = new ContentValues();
        valuesUpdate.put(Column.KEY, preference.key);
        // No timestamps are put here; the provider adds created and updated itself.
        valuesUpdate.put(Column.VALUE, preference.value);

        KeyValueItem existPref = querySingleByKey(preference.key);
        if (existPref == null) {

            // No exist entry, insert it
            BasicApplication.getInstance().getContentResolver().insert(prefUri, valuesUpdate);
        } else {

            // Update exist preference
            BasicApplication.getInstance().getContentResolver().update(prefUri, valuesUpdate,
                    null, null);
        }
    }

    public boolean delete(String preferenceKey) {
        Uri uri = KeyValueContact.generatePreferenceSingleUri(preferenceKey);
        int deleteCount = BasicApplication.getInstance().getContentResolver().delete(uri, null, null);
        // True only when at least one row with that key was removed.
        return deleteCount > 0;
    }

}
