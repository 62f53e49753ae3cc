/*
 * Hashes text to an MD5 hex string in one call, turning every checked failure into an unchecked
 * one.
 */
package com.bralera.ynn.driver.utils;

import java.security.MessageDigest;

public class MD5Utils {

    /**
     * MD5 of the text in the given charset, as 32 lower-case hex digits.
     */
    public static String MD5Encode(String text, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff lifts the signed byte to 0–255 first, so byte -1 prints as ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
