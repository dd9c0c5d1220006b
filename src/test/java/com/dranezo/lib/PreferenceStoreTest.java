/*
 * Robolectric tests of the key-value preference store and of Settings.initUserId, which stores a
 * user id through PreUtils. They check timestamps on insert and update, delete results and key
 * validation. They also check that the stored id comes from a resource array and stays the same
 * across calls.
 */
package com.dranezo.lib;

import com.dranezo.lib.preferences.store.KeyValueItem;
import com.dranezo.lib.preferences.store.KeyValueProviderHelper;
import com.misaza.dancevideo.R;
import com.misaza.dancevideo.settings.Settings;
import com.misaza.dancevideo.utils.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void putReadUpdateListAndDelete() throws Exception {
        KeyValueProviderHelper store = new KeyValueProviderHelper();
        store.put(new KeyValueItem("a", "1"));
        store.put(new KeyValueItem("b", "2"));
        KeyValueItem first = store.querySingleByKey("a");
        assertEquals("1", first.value);
        // A first insert sets created and updated to the same time.
        assertEquals(first.created, first.updated);

        // The 5 ms pause makes the next write's time strictly later.
        Thread.sleep(5);
        store.put(new KeyValueItem("a", "3"));
        KeyValueItem updated = store.querySingleByKey("a");
        assertEquals("3", updated.value);
        assertEquals(first.created, updated.created);
        assertTrue(updated.updated > first.updated);

        List<KeyValueItem> all = store.queryAll();
        assertEquals(2, all.size());
        assertTrue(store.delete("a"));
        // delete reports whether a row was removed, so a second delete of the same key gives
        // false.
        assertFalse(store.delete("a"));
        assertNull(store.querySingleByKey("a"));
        assertEquals("b", store.queryAll().get(0).key);
    }

    @Test
    public void keyWithSlashIsRefused() {
        try {
            new KeyValueProviderHelper().put(new KeyValueItem("a/b", "1"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void initUserIdStoresOneIdAndKeepsIt() {
        Settings.initUserId(RuntimeEnvironment.getApplication());
        String id = PreUtils.getString("user_id", "");
        List<String> allowed = new ArrayList<>();
        for (int i : RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.ids)) {
            // Array entries equal to 0 are mapped to 80002 before comparing, matching how the
            // stored id is expected to be chosen.
            allowed.add(String.valueOf(i == 0 ? 80002 : i));
        }
        assertTrue(id, allowed.contains(id));

        for (int i = 0; i < 5; i++) Settings.initUserId(RuntimeEnvironment.getApplication());
        assertEquals(id, PreUtils.getString("user_id", ""));
        // A total of one row means initUserId writes only the user_id key, given the store starts
        // empty for this test.
        assertEquals(1, new KeyValueProviderHelper().queryAll().size());
    }
}
