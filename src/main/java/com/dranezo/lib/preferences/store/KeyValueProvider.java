package com.dranezo.lib.preferences.store;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.dranezo.lib.preferences.store.KeyValueContact.Preference;
import com.dranezo.lib.preferences.store.KeyValueContact.Preference.Column;

public class KeyValueProvider extends ContentProvider {
    private static final String TAG = "KeyValueProvider";

    /**
     * MIME types returned by getType: the dir type for the whole-table URI, the item type for a
     * single-key URI.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/kv.preference";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/kv.preference";

    /**
     * Codes returned by the UriMatcher; their values only need to differ from each other and from
     * NO_MATCH.
     */
    private static final int SINGLE_PREFERENCE = 10;
    private static final int ALL_PREFERENCE = 20;

    /**
     * Static and rebuilt by setAuthority on each onCreate; calling match() before onCreate would
     * throw a NullPointerException.
     */
    private static UriMatcher mUriMatcher;

    KeyValueDBHelper mDBHelper;

    @Override
    public boolean onCreate() {
        setAuthority();
        mDBHelper = new KeyValueDBHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor;
        switch (mUriMatcher.match(uri)) {
            case ALL_PREFERENCE:
                cursor = mDBHelper.getReadableDb().query(Preference.TABLE_NAME, null, null, null, null, null, null);
                break;
            case SINGLE_PREFERENCE:
                String prefKey = uri.getPathSegments().get(1);
                // The caller's selection and arguments are discarded; only rows whose key equals
                // the path segment are returned.
                selection = Column.KEY + "=?";
                selectionArgs = new String[]{prefKey};
                cursor = mDBHelper.getReadableDb().query(Preference.TABLE_NAME, null, selection,
                        selectionArgs, null, null, null);
                break;
            default:
                throw new IllegalArgumentException("Unknow URI: " + uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String type;
        switch (mUriMatcher.match(uri)) {
            case ALL_PREFERENCE:
                type = CONTENT_TYPE;
                break;
            case SINGLE_PREFERENCE:
                type = CONTENT_ITEM_TYPE;
                break;
            default:
                throw new IllegalArgumentException("Unknow URI: " + uri);
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = null;
        switch (mUriMatcher.match(uri)) {
            case SINGLE_PREFERENCE:
            case ALL_PREFERENCE:
                // One timestamp feeds both columns, so a fresh row has created equal to updated;
                // the key stored comes from values, not from the URI path.
                long curr = System.currentTimeMillis();
                values.put(Column.CREATED, curr);
                values.put(Column.UPDATED, curr);
                long id = mDBHelper.getWritableDb().insert(Preference.TABLE_NAME, null, values);
                // SQLiteDatabase.insert returns -1 on failure, and in that case null is returned
                // instead of a row URI.
                if (id > 0) {
                    String key = values.getAsString(Column.KEY);
                    result = KeyValueContact.generatePreferenceSingleUri(key);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknow URI: " + uri);
        }
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int affectedRows;
        switch (mUriMatcher.match(uri)) {
            case ALL_PREFERENCE:
                affectedRows = mDBHelper.getWritableDb().delete(Preference.TABLE_NAME, null,
                        null);
                break;
            case SINGLE_PREFERENCE:
                // A single-key delete removes every row with that key, while the whole-table URI
                // deletes all rows.
                String prefKey = uri.getPathSegments().get(1);
                selection = Column.KEY + "=?";
                selectionArgs = new String[]{prefKey};
                affectedRows = mDBHelper.getWritableDb().delete(Preference.TABLE_NAME, selection,
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknow URI: " + uri);
        }
        return affectedRows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int affectedRows = 0;
        switch (mUriMatcher.match(uri)) {
            case ALL_PREFERENCE:
                // nothing to do
                break;
            case SINGLE_PREFERENCE:
                String prefKey = uri.getPathSegments().get(1);
                selection = Column.KEY + "=?";
                selectionArgs = new String[]{prefKey};
                // Only the updated column is refreshed; created keeps the value stamped at insert.
                values.put(Column.UPDATED, System.currentTimeMillis());
                affectedRows = mDBHelper.getWritableDb().update(Preference.TABLE_NAME, values, selection,
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknow URI: " + uri);
        }
        return affectedRows;
    }

    @Override
    public void shutdown() {
        mDBHelper.close();
    }

    /**
     * Set authority and init a URI Matcher
     */
    private void setAuthority() {
        String authority = getAuthority(getContext());
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(authority, Preference.BASE_PATH, ALL_PREFERENCE);
        // The '*' wildcard matches exactly one path segment, so preference/a matches here but
        // preference/a/b matches neither pattern.
        mUriMatcher.addURI(authority, Preference.BASE_PATH + "/*", SINGLE_PREFERENCE);
    }

    /**
     * get authority for uri
     */
    public static String getAuthority(Context context) {
        // KeyValueContact builds every URI from this same string, so for package com.example it
        // yields com.example.KeyValueProvider.
        String packageName = context.getPackageName();
        return packageName + ".KeyValueProvider";
    }

}
