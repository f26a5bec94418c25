/*
 * Stand-in for com.aspose.psd.License (outside psd engine, not in the first commit): the licence of
 * the PSD engine; as a licence server stand-in it always refuses.
 */
package com.aspose.psd;

import java.io.InputStream;

public class License {
    public void setLicense(InputStream stream) {
        throw new IllegalStateException("The license is not valid for this product.");
    }
}
