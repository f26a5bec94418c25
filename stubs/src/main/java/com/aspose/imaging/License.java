/*
 * Stand-in for com.aspose.imaging.License (outside imaging engine, not in the first commit): the
 * licence of the imaging engine; as a licence server stand-in it always refuses.
 */
package com.aspose.imaging;

import java.io.InputStream;

public class License {
    public void setLicense(InputStream stream) {
        throw new IllegalStateException("The license is not valid for this product.");
    }

    public void setLicense(String path) {
        throw new IllegalStateException("The license is not valid for this product.");
    }
}
