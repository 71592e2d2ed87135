/*
 * Static helpers over UTF-8 text: lowercase hex encoding, SHA-1 and MD5 digests, and AES-128 in
 * ECB mode with PKCS5 padding, where one cipher builder serves both directions.
 */
package com.mob.tools.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Data {

    public static String byteToHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking to 0..255 keeps each byte at two digits, e.g. -16 prints "f0", so the result
            // is always twice the input length.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Returns the raw digest, 20 bytes, whereas MD5 returns its 16 bytes as 32 hex characters.
     */
    public static byte[] SHA1(String text) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String MD5(byte[] data) throws NoSuchAlgorithmException {
        return byteToHex(MessageDigest.getInstance("MD5").digest(data));
    }

    public static String MD5(String text) throws NoSuchAlgorithmException {
        return MD5(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The output length is the input rounded up to the next multiple of 16, with a full block
     * added when it already fits: 5 bytes give 16, and 16 give 32.
     */
    public static byte[] AES128Encode(String key, String text) throws GeneralSecurityException {
        return aes(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String AES128Decode(String key, byte[] data) throws GeneralSecurityException {
        return new String(aes(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
    }

    // The key's bytes are cut or zero-padded to the 16 bytes of AES-128.
    private static Cipher aes(int mode, String key) throws GeneralSecurityException {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
        return cipher;
    }
}
