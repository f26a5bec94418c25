package com.belvovio.foundation.license.aspose.helpers;

import com.belvovio.viewer.license.aspose.LicenseVerifier;

import java.io.InputStream;

/**
 * Checks a license file: its signature, product, release date and expiry, through the signed
 * license verifier. The result of the latest check is read with {@link #getStatus()}: 0 when the
 * license was accepted, 1 when it was refused.
 */
public class License {
    private static volatile int status = 1;

    /**
     * @param licenseStream the license file
     * @param resourceName  name of the first key resource of the caller (not used by the verifier,
     *                      which holds its own public key)
     * @param resourceName2 name of the second key resource of the caller (not used either)
     */
    public void setLicense(InputStream licenseStream, String resourceName, String resourceName2) {
        try {
            new LicenseVerifier().parseAndValidate(licenseStream);
            status = RsaSignatureVerifier.VerificationSupervisor.getSignatureInvalidFlag() == 0 ? 0 : 1;
        } catch (Exception e) {
            status = 1;
            throw new IllegalStateException("The license is not valid: " + e.getMessage(), e);
        }
    }

    /**
     * @return 0 when the latest license was accepted, 1 otherwise
     */
    public static int getStatus() {
        return status;
    }
}
