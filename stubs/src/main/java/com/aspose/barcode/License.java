/* Stand-in for com.aspose.barcode.License (outside barcode engine's licence, not in the first commit): there is no licence
 * server or key for the stand-in, so every licence is refused as a bad one would be. */
package com.aspose.barcode;

import java.io.InputStream;

public class License {

    public void setLicense(InputStream stream) {
        throw new IllegalStateException("The license is not valid for this product.");
    }
}
