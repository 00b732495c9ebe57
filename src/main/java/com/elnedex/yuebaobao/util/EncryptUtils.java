/*
 * Hashes text with MD5 over its UTF-8 bytes and writes the 16-byte digest as 32 lower-case hex
 * digits.
 */
package com.elnedex.yuebaobao.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords leave the device only as their MD5 digest (32 lower-case hex digits); register, login
 * and both password resets use this one form, and the saved login keeps it too.
 */
public class EncryptUtils {

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so -1 prints as "ff" and
                // not a sign-extended value. %02x pads a single digit, so 10 prints as "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
