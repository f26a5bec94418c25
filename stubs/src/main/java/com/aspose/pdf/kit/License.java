/* Stand-in for com.aspose.pdf.kit.License (outside pdf engine's licence, not in the first commit): every licence is refused
 * as a bad one would be. */
package com.aspose.pdf.kit;

import java.io.InputStream;

public class License {

    public void setLicense(InputStream stream) {
        throw new IllegalStateException("The license is not valid for this product.");
    }
}
