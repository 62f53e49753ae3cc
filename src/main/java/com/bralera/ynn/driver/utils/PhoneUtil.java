/*
 * Checks a string against one anchored pattern, so any extra character, space or sign makes it
 * fail; null is false.
 */
package com.bralera.ynn.driver.utils;

import java.util.regex.Pattern;

public class PhoneUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
