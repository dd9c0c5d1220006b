/*
 * Stores resolved IPs for each domain in the shared key-value store under a prefixed key, and
 * reads them back with the store's timestamps.
 */
package com.dranezo.lib.net.dns;

import com.dranezo.lib.preferences.preferencesitem.StringItem;
import com.dranezo.lib.preferences.store.KeyValueItem;
import com.dranezo.lib.preferences.store.KeyValueProviderHelper;

/**
 * 域名IP缓存，保存在键值存储中，带更新时间
 */
class DNSCache {
    /**
     * Keeps DNS rows apart from other keys: domain localhost is stored as dns_localhost.
     */
    private static final String KEY_PREFIX = "dns_";

    private final KeyValueProviderHelper mHelper = new KeyValueProviderHelper();

    /**
     * @return 域名对应的IPs（key为域名），没有缓存时返回null
     */
    public StringItem getDomainIps(String domain) {
        KeyValueItem kv = mHelper.querySingleByKey(KEY_PREFIX + domain);
        if (kv == null) return null;
        StringItem item = new StringItem();
        // The returned item's key is the bare domain, not the prefixed store key.
        item.key = domain;
        item.value = kv.value;
        item.updated = kv.updated;
        item.created = kv.created;
        return item;
    }

    public void setDomainIps(String domain, String ips) {
        mHelper.put(new KeyValueItem(KEY_PREFIX + domain, ips));
    }
}
