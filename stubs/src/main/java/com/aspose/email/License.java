/* Stand-in for com.aspose.email.License (outside email-engine API class, not in the first commit): the licence of the email library; the first commit holds no licence verifier for it, so every licence is refused and the library runs in evaluation mode. */
package com.aspose.email;

public class License {
    public License() {
    }

    public void setLicense(java.io.InputStream stream) {
        throw new IllegalStateException("The license is not valid for this product.");
    }

    public void setLicense(String path) {
        throw new IllegalStateException("The license is not valid for this product.");
    }
}
