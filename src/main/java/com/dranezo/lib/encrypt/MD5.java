/*
 * Hashes a string's UTF-8 bytes with MD5 and formats the 16-byte digest as hex.
 */
package com.dranezo.lib.encrypt;

import java.security.MessageDigest;

public class MD5 {

    /**
     * @return 32位小写十六进制的MD5值，失败时返回""
     */
    public static String strToMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from sign-extending: byte -1 becomes 255
                // and prints as "ff", so each byte gives exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
