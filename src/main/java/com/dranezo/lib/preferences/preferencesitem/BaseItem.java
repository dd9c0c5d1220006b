package com.dranezo.lib.preferences.preferencesitem;

/**
 * Field names match the key, updated and created columns of the preference table.
 */
@SuppressWarnings("WeakerAccess")
class BaseItem {
    public String key;// value's key

    public long updated;// last update time (ms)

    public long created;// create time (ms)
}
