package com.belvovio.viewer.handlers.support;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a file path into a token that holds the path, the time it was made and how long it
 * stays valid ("path;createdMillis;timeToLiveMillis"), and decrypts it back.
 */
public class PathEncoder {

    /**
     * @param path file path
     * @param key encryption key
     * @param timeToLive minutes the token stays valid
     * @return the token
     */
    public static String encodePath(String path, String key, int timeToLive) {
        return encrypt(path, key, timeToLive);
    }

    public static String encrypt(String path, String key, int timeToLive) {
        String plain = path + ";" + System.currentTimeMillis() + ";" + (timeToLive * 60L * 1000L);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * @return "path;createdMillis;timeToLiveMillis"
     */
    public static String decrypt(String token, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
            return new String(cipher.doFinal(Base64.getUrlDecoder().decode(token)), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            throw new IllegalArgumentException("Invalid token", ex);
        }
    }

    private static SecretKeySpec secretKey(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
