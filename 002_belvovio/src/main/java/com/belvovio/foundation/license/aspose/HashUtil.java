package com.belvovio.foundation.license.aspose;

import com.aspose.ms.System.Security.Cryptography.SHA256;
import com.belvovio.foundation.license.aspose.helpers.Sha1Hasher;

/**
 * Helper for compute hashes for different algoritms
 */
public class HashUtil {
    /**
     * Digest algorithm
     */
    public enum DigestAlgorithm {
        SHA_1,
        SHA_256
    }

    /**
     * Compute hash for message
     *
     * @param alg     - digest algorithm
     * @param message - message
     * @return hash of the message
     */
    public static byte[] computeHash(DigestAlgorithm alg, byte[] message) {
        // A null alg makes the switch throw NullPointerException.
        switch (alg) {
            case SHA_1:
                return new Sha1Hasher().computeHash(message);
            case SHA_256:
                return SHA256.create().computeHash(message);
            default:
                // Reached only if a constant is added to DigestAlgorithm without a matching case.
                throw new IllegalArgumentException("Unsupported algorithm");
        }
    }

    private HashUtil() {
    }
}
