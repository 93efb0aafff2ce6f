/*
 * Hashes strings with MD5 into upper-case hexadecimal text.
 */
package xyz.norrenix.linkfans.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * The MD5 digest of the UTF-8 bytes, as 32 upper-case hex digits.
     */
    public static String encryptToMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02X prints each byte as two upper-case digits, and Formatter treats a negative
                // byte as unsigned: -1 becomes FF. The 16 digest bytes therefore give 32
                // characters.
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
