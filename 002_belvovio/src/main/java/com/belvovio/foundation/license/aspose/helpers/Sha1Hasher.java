/*
 * Computes the SHA-1 digest of a whole byte array in one call, creating a new MessageDigest each
 * time, so calls share no state.
 */
package com.belvovio.foundation.license.aspose.helpers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digest of a byte array.
 */
public class Sha1Hasher {
    public byte[] computeHash(byte[] message) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(message);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
