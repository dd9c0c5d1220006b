/*
 * Preference item holding a string; DNSCache sets its key and timestamps through the base item.
 */
package com.dranezo.lib.preferences.preferencesitem;

public class StringItem extends BaseItem {
    public String value;
}
