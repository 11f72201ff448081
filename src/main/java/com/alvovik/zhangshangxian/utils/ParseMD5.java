/*
 * Hashes a string with MD5 over its UTF-8 bytes and returns the digest as 32 lowercase hex digits,
 * or uppercase through the U32 variant. Any failure is printed and gives null, which the uppercase
 * variant passes on.
 */
package com.alvovik.zhangshangxian.utils;

import java.security.MessageDigest;

/**
 * MD5 of a string's UTF-8 bytes as 32 hex digits.
 */
public class ParseMD5 {

    public static String parseStrToMd5L32(String str) {
        try {
            // A null str fails here inside the try, so it also returns null.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff treats the byte as unsigned, and %02x keeps the leading zero,
                // so each of the 16 bytes gives exactly two digits. For example, -1 becomes ff and
                // 5 becomes 05.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String parseStrToMd5U32(String str) {
        String md5 = parseStrToMd5L32(str);
        return md5 == null ? null : md5.toUpperCase();
    }
}
