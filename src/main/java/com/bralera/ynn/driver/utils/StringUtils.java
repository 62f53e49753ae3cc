/*
 * Small text helpers: random alphanumeric strings from a secure source, the birth date field of an
 * ID card number, and a masked phone number.
 */
package com.bralera.ynn.driver.utils;

import java.security.SecureRandom;

public class StringUtils {

    /**
     * 62 symbols, so each character carries about 5.95 bits; 16 of them give about 95 bits.
     */
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Random letters and digits; 16 of them are the session's AES key.
     */
    public static String genRandomNum(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * The birth date of an 18-digit ID card number as yyyy-MM-dd; "" for any other text.
     */
    public static String extractYearMonthDayOfIdCard(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "";
        }
        // Characters 7–10, 11–12 and 13–14 are taken without checks, e.g. "000000199003070000"
        // gives "1990-03-07".
        return idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
    }

    /**
     * Hides the middle four digits of an 11-digit phone number.
     */
    public static String encryptionPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // E.g. "13812345678" becomes "138****5678"; null and other lengths come back unchanged.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
