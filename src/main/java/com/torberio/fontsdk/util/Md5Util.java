/*
 * Returns the MD5 digest of a string as 32 lowercase hex digits, the form used to compare
 * signatures and to name cache files.
 */
package com.torberio.fontsdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5加密
 */
public class Md5Util {
    /**
     * 将字符串按照MD5的方式加密
     * @param text 需要加密的字符串
     * @return 加密过的字符串
     */
    public static String md5Hex(final String text) {

        MessageDigest md;
        StringBuilder sb = new StringBuilder();
        try {
            md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII text is hashed in that
            // encoding.
            byte[] bytes = text.getBytes();
            md.update(bytes);
            byte[] digest = md.digest();
            for (byte digestByte : digest) {
                // Bytes are signed, so -1 is lifted to 255 ("ff"), and values under 16 get a
                // leading zero, so 10 gives "0a" rather than "a".
                int value = digestByte;
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(value));
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the builder is still empty and an empty string is returned.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
