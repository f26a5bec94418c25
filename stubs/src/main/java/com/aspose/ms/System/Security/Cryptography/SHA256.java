/* Stand-in for com.aspose.ms.System.Security.Cryptography.SHA256 (outside runtime helper): SHA-256 digests by java.security.MessageDigest. */
package com.aspose.ms.System.Security.Cryptography;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SHA256 {
    private final MessageDigest digest;

    private SHA256(MessageDigest digest) {
        this.digest = digest;
    }

    public static SHA256 create() {
        try {
            return new SHA256(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new CryptographicException(e.getMessage(), e);
        }
    }

    public byte[] computeHash(byte[] buffer) {
        // A null buffer throws NullPointerException here, not .NET's ArgumentNullException.
        return digest.digest(buffer);
    }
}
