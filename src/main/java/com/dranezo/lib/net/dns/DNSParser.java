/*
 * Resolves a domain name to a comma-separated list of IP addresses, either through an HTTP DNS
 * service or through the platform resolver. The HTTP path encrypts the domain with the shared
 * DesEncrypt instance, sends it in a GET query, then decrypts and trims the reply. Both paths pass
 * their candidates through arrayToString, which drops any entry that Utils.isValidIp rejects.
 * Failures on either path yield an empty string rather than an exception.
 */
package com.dranezo.lib.net.dns;

import android.text.TextUtils;

import com.dranezo.lib.net.api.HttpResult;
import com.dranezo.lib.net.api.HttpWorker;
import com.dranezo.lib.net.api.RequestPrepare;
import com.dranezo.lib.net.param.Method;

import java.net.InetAddress;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @desc DNS解析
 */
public class DNSParser {
    
    private static final String HTTP_DNS_ID = "YOUR_DNS_ID";
    private static final String TENCENT_DNS_URL = "http://119.29.29.29/d?dn=%s&id=%s&ttl=1";
    
    private static final int COOHUA_DNS_VERSION = 1;
    private static final String COOHUA_DNS_URL = "http://203.0.113.10/d?dn=%s&v=%d";

    private static final DesEncrypt mEncrypt = new DesEncrypt();

    /**
     * 使用腾讯的HttpDns来解析域名
     * 
     * @param domain 域名
     * @return String 域名对应的IPs
     */
    public String parseByTencent(String domain){
        // Stays empty unless the request succeeds and the decrypted reply holds at least one valid
        // address.
        String rs = "";
        // The domain travels as DES ciphertext in hex form, and the reply is decrypted the same
        // way below.
        domain = mEncrypt.desEncoder(domain);
        String strUrl = String.format(TENCENT_DNS_URL, domain, HTTP_DNS_ID);
        RequestPrepare prepare = new RequestPrepare(Method.GET, strUrl);
        // Cleared for this request, whose URL already has an address as its host.
        prepare.parseDomainToIp = false;
        HttpResult result = HttpWorker.getInstance().request(prepare);
        if(result.isSuccess()){
            String data = mEncrypt.desDecoder(result.data);
            // The text after the last comma is cut off, so a reply "a;b,60" becomes "a;b" before
            // splitting on semicolons. A comma at index 0, or no comma at all, leaves the text as
            // is. A failed decryption (null) ends in an empty result.
            int endIndex = TextUtils.isEmpty(data) ? -1 : data.lastIndexOf(",");
            if(endIndex > 0) data = data.substring(0, endIndex);
            rs = arrayToString(TextUtils.isEmpty(data) ? null : data.split(";"));
        }
        return rs;
    }

    /**
     * 将域名转成IPs,可能是IPv4或IPv6
     * 
     * @param domain 域名
     * @return String 域名对应的IPs
     */
    public String parseByJava(String domain){
        String rs = "";
        try {
            // Any lookup failure, such as an unknown host, is caught below and leaves the empty
            // result. The returned list may mix IPv4 and IPv6 text forms.
            InetAddress[] iAddress = InetAddress.getAllByName(domain);
            if (null == iAddress || iAddress.length == 0) return rs;
            String[] ipArray = new String[iAddress.length];
            for (int i = 0; i < iAddress.length; i++) {
                ipArray[i] = iAddress[i].getHostAddress();
            }
            rs = arrayToString(ipArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }
    
    /**
     * 字符串数组转成用逗号分隔的字符串
     * 过滤非法ip
     * 
     * @param ips String[] 字符串数组
     * @return String 以逗号分隔的字符串
     */
    private String arrayToString(String[] ips){
        // Entries are joined in input order with no leading comma. For {"a","x","b"}, where only
        // "x" fails validation, the result is "a,b"; an all-invalid array gives "".
        if(null == ips || ips.length == 0) return "";
        StringBuilder rs = new StringBuilder();
        for(int i=0; null != ips && i<ips.length; i++){
            String s = ips[i];
            if(!Utils.isValidIp(s)) continue;
            if(rs.length() > 0) rs.append(",");
            rs.append(s);
        }
        return rs.toString();
    }
    
    
    /**
     * @desc 使用DesEncrypt加密
     */
    public static class DesEncrypt {
        
        private static final String DES_KEY = "YOUR_KEY";
        private static final String ENCRYPT = "DES";
        /**
         * No IV is used or sent, so encoder and decoder only need to agree on this transformation
         * and on DES_KEY.
         */
        private static final String CIPHER_PARAM = "DES/ECB/PKCS5Padding";
        private static final String ENCODE = "utf-8";
        
        /**
         * 对明文加密
         *
         * @param msg
         *        明文
         * @return String 加密后的密文
         */
        public String desEncoder(String msg) {
            // Any failure, including a null msg, is printed and turned into a null return.
            try {
                SecretKeySpec key = new SecretKeySpec(DES_KEY.getBytes(ENCODE), ENCRYPT);
                Cipher cipher = Cipher.getInstance(CIPHER_PARAM);
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] enByte = cipher.doFinal(msg.getBytes(ENCODE));
                // Ciphertext is returned as hex text via Utils.bytesToHexString, which desDecoder
                // reverses with Utils.hexStringToByte.
                return Utils.bytesToHexString(enByte);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 对密文解密
         *
         * @param msg
         *        密文
         * @return String 解密后的明文
         */
        public String desDecoder(String msg) {
            try {
                SecretKeySpec key = new SecretKeySpec(DES_KEY.getBytes(ENCODE), ENCRYPT);
                Cipher cipher = Cipher.getInstance(CIPHER_PARAM);
                cipher.init(Cipher.DECRYPT_MODE, key);
                byte[] decByte = cipher.doFinal(Utils.hexStringToByte(msg));
                return new String(decByte);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }     
        
    }
}
