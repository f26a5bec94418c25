/*
 * Stand-in for com.aspose.imaging.license.License (outside imaging engine, not in the first commit):
 * the licence of the imaging engine as the older web handler names it; always refuses.
 */
package com.aspose.imaging.license;

import java.io.InputStream;

public class License {
    public void setLicense(InputStream stream) {
        throw new IllegalStateException("The license is not valid for this product.");
    }

    public void setLicense(String path) {
        throw new IllegalStateException("The license is not valid for this product.");
    }
}
