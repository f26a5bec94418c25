package com.belvovio.foundation.license.aspose.helpers;

/**
 * Shared state of the license signature check.
 */
public class RsaSignatureVerifier {

    /**
     * Holds the flag that marks a license signature as invalid; 0 means no invalid signature was
     * seen since the flag was last reset.
     */
    public static final class VerificationSupervisor {
        private static volatile int signatureInvalidFlag;

        private VerificationSupervisor() {
        }

        public static void setSignatureInvalidFlag(int value) {
            signatureInvalidFlag = value;
        }

        public static int getSignatureInvalidFlag() {
            return signatureInvalidFlag;
        }
    }
}
