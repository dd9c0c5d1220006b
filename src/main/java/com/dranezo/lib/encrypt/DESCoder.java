/*
 * Encrypts a UTF-8 string with DES under a key taken from a string, and returns the ciphertext as
 * Android Base64 text.
 */
package com.dranezo.lib.encrypt;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESCoder {

    /**
     * DES加密，密钥取key的前8个字节
     *
     * @return Base64文本（末尾带换行），失败时返回""
     */
    public static String encode(String data, String key) {
        try {
            // DESKeySpec throws when the key has fewer than 8 UTF-8 bytes; that lands in the catch
            // and yields "".
            DESKeySpec spec = new DESKeySpec(key.getBytes("utf-8"));
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
            // Base64.DEFAULT wraps long output into lines and ends the text with a newline.
            return Base64.encodeToString(cipher.doFinal(data.getBytes("utf-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
