/*
 * Rewrites URLs and domains to a resolved IP address, keeping lookup state per thread. Each
 * calling thread gets its own InnerWorker, which holds a DNSParser and a DNSCache. A lookup reads
 * the cache first and falls back to the HTTP DNS query on a miss. An entry older than a day is
 * refreshed on a background thread while the old value is still returned. transDomain picks one
 * address at random from the list, and transUrlDomain puts it in place of the URL's host.
 */
package com.dranezo.lib.net.dns;

import android.text.TextUtils;

import com.dranezo.lib.preferences.preferencesitem.StringItem;

import java.net.URI;
import java.util.Random;

/**
 * @desc DNS管理
 */
public final class DNSWorker {
    
    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000, small enough for int arithmetic.
     */
    private static final long DURATION = 24*60*60*1000;
    
    private ThreadLocal<InnerWorker> mThreadLocal;
    
    /**
     * Created on the first getInstance call; JVM class initialization makes that single creation
     * thread-safe.
     */
    private static final class DNSWorkerHolder{
        private static final DNSWorker sInstance = new DNSWorker();
    }
    
    private DNSWorker(){
        // Each thread lazily gets its own InnerWorker, so parsers and caches are not shared
        // through this field.
        mThreadLocal = new ThreadLocal<InnerWorker>(){
            @Override
            protected InnerWorker initialValue() {
                return new InnerWorker();
            }
        };
    }
    
    public static DNSWorker getInstance() {
        return DNSWorkerHolder.sInstance;
    }
    
    /**
     * 解析url域名
     * 
     * @param url url字符串
     * @return String url替换域名后的字符串
     */
    public String transUrlDomain(String url){
        URI uri = URI.create(url);
        // A host that is already an address is returned without a lookup.
        if(Utils.isValidIp(uri.getHost())){
            return uri.toString();
        }
        try {
            String host = transDomain(uri.getHost());
            if(TextUtils.isEmpty(host)) host = uri.getHost();
            URI newUri = new URI(uri.getScheme(), uri.getUserInfo(), host, uri.getPort(), null, null, null);
            // path, query and fragment are kept as written, escapes included
            return newUri.toString() + url.substring(url.indexOf(uri.getRawAuthority(), uri.getScheme().length()) + uri.getRawAuthority().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
    
    /**
     * 解析域名。返回域名对应的一个IP
     * 
     * @param domain 域名
     * @return String 域名对应的IP
     */
    public String transDomain(String domain){
        String ips = mThreadLocal.get().getDomainIps(domain);
        String rs = "";
        if(TextUtils.isEmpty(ips)) return rs;
        String[] aps = ips.split(",");
        if(null == aps || aps.length <= 0) return rs;
        rs = aps[0];
        if(aps.length > 1){
            // For "a,b,c", nextInt(3) gives 0, 1 or 2, so each address has an equal chance on each
            // call.
            int r =  new Random().nextInt(aps.length);
            rs = aps[r];
        }     
        return rs;
    }
    
    
    
    class InnerWorker{
        private DNSParser mParser;
        private DNSCache mCache;
        
        public InnerWorker(){
            mParser = new DNSParser();
            mCache = new DNSCache();
        }
        
        public String getDomainIps(String domain){
            // A hit is returned at once, even if stale. Only non-empty results are cached, so a
            // failed lookup is retried on the next call.
            StringItem item = mCache.getDomainIps(domain);
            if(null != item){
                checkUpdateIps(item);
                return item.value;
            }
            String ips = reqDomainIps(domain);
            if(!TextUtils.isEmpty(ips)) mCache.setDomainIps(domain, ips);
            return ips;
        }
        
        private String reqDomainIps(String domain){
            return mParser.parseByTencent(domain);
        }
        
        private void checkUpdateIps(StringItem item){
            long ct = System.currentTimeMillis();
            if((ct - item.updated) > DURATION){
                updateDomainIps(item.key);
            }
        }
        
        private void updateDomainIps(final String domain){
            // Until the entry is rewritten, each stale hit starts another thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String ips = reqDomainIps(domain);
                    if(!TextUtils.isEmpty(ips)) mCache.setDomainIps(domain, ips);
                }
            }).start();
        }
    }

}
