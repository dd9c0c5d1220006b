/*
 * String preference access over the key-value store; a missing row or a null value returns the
 * caller's default.
 */
package com.misaza.dancevideo.utils;

import com.dranezo.lib.preferences.store.KeyValueItem;
import com.dranezo.lib.preferences.store.KeyValueProviderHelper;

/**
 * 应用偏好，存放在键值存储中
 */
public class PreUtils {

    public static String getString(String key, String defValue) {
        KeyValueItem item = new KeyValueProviderHelper().querySingleByKey(key);
        return item == null || item.value == null ? defValue : item.value;
    }

    public static void putString(String key, String value) {
        // Putting an existing key updates its value, and a key containing / is rejected with
        // IllegalArgumentException.
        new KeyValueProviderHelper().put(new KeyValueItem(key, value));
    }
}
