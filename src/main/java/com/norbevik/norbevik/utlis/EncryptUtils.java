/*
 * Turns a password into a fixed-length lower-case hex digest, with no way back to the text.
 */
package com.norbevik.norbevik.utlis;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way digest of a password before it is sent: MD5, as lower-case hex.
 */
public class EncryptUtils {

    public static String encrypt(String password) {
        try {
            // The UTF-8 bytes go in and a 16-byte digest comes out; a null password throws
            // NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255 and %02x pads to two digits, so -1
                // becomes "ff" and 10 becomes "0a"; the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must supply MD5 and UTF-8, so these checked exceptions are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
