/*
 * Checks that a string is an 11-digit mainland mobile number.
 */
package com.norbevik.norbevik.utlis;

import java.util.regex.Pattern;

public class PhoneUtils {
    // 11位大陆手机号
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phone) {
        // "13912345678" passes; "12912345678" fails on its second digit, and a 10-digit number
        // fails the length.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }
}
