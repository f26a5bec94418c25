package com.belvovio.viewer.handlers.support;

import com.belvovio.viewer.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Gives a file path the guid that the viewer routes read (encodePath), and encrypts a file path
 * into a renewable token that holds the path, the time it was made and how long it stays valid
 * ("path;createdMillis;timeToLiveMillis"), and decrypts it back.
 */
public class PathEncoder {

    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    /**
     * @param path file path
     * @param key encryption key (not part of the guid)
     * @param timeToLive minutes the file stays (not part of the guid)
     * @return the guid of the path, as Utils.decodeData reads it
     */
    public static String encodePath(String path, String key, int timeToLive) {
        return Utils.encodeData(path);
    }

    public static String encrypt(String path, String key, int timeToLive) {
        String plain = path + ";" + System.currentTimeMillis() + ";" + (timeToLive * 60L * 1000L);
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_BITS, iv));
            byte[] enc = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(enc, 0, out, iv.length, enc.length);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * @return "path;createdMillis;timeToLiveMillis"
     */
    public static String decrypt(String token, String key) {
        try {
            byte[] data = Base64.getUrlDecoder().decode(token);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            throw new IllegalArgumentException("Invalid token", ex);
        }
    }

    private static SecretKeySpec secretKey(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
