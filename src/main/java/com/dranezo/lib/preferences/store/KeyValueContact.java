package com.dranezo.lib.preferences.store;

import android.net.Uri;

import com.dranezo.lib.BasicApplication;

import java.io.Serializable;

/**
 * This contract is used by {@link KeyValueProvider}.
 * All URIs are generated from authority of {@link KeyValueProvider}
 */
public class KeyValueContact implements Serializable {

    /**
     * This interface represents the table "preference"
     */
    public interface Preference {
        /**
         * SQL statements use TABLE_NAME, while content URIs use BASE_PATH, and the two differ.
         */
        public static final String TABLE_NAME = "kv_preference";
        public static final String BASE_PATH = "preference";
        /**
         * The key column has no unique constraint, so one row per key holds only while callers
         * check for an existing row before inserting.
         */
        public static final String PREFERENCE_TABLE_CREATE =
                "CREATE TABLE " + TABLE_NAME + " ( " +
                        Column.ID + " INTEGER PRIMARY KEY, " +
                        Column.KEY + " TEXT NOT NULL, " +
                        Column.VALUE + " TEXT, " +
                        Column.UPDATED + " BIGINT DEFAULT 0, " +
                        Column.CREATED + " BIGINT DEFAULT 0 );";

        interface Column {
            /**
             * SQL primary key
             */
            public static final String ID = "id";

            /**
             * preference key
             */
            public static final String KEY = "key";

            /**
             * preference value
             */
            public static final String VALUE = "value";

            /**
             * last update time (ms)
             */
            public static final String UPDATED = "updated";

            /**
             * create time (ms)
             */
            public static final String CREATED = "created";
        }
    }

    /**
     * Generate a URI for specialized preference key
     */
    public static Uri generatePreferenceSingleUri(String key) {
        // The key is appended as it is and the provider reads it back as path segment 1. Keys must
        // not contain '/' or other characters that Uri.parse treats specially.
        return Uri.parse(new StringBuilder()
                .append("content://")
                .append(KeyValueProvider.getAuthority(BasicApplication.getInstance()))
                .append("/")
                .append(Preference.BASE_PATH)
                .append("/")
                .append(key)
                .toString());
    }

    /**
     * Generate a URI for {@link Preference}
     */
    public static Uri generatePreferenceAllUri() {
        // Matches the provider's ALL_PREFERENCE pattern. The authority comes from the
        // application's package name.
        return Uri.parse(new StringBuilder()
                .append("content://")
                .append(KeyValueProvider.getAuthority(BasicApplication.getInstance()))
                .append("/")
                .append(Preference.BASE_PATH)
                .toString());
    }

}
