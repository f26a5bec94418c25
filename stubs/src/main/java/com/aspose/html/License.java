/*
 * Stand-in for com.aspose.html.License (outside html engine, not in the first commit): the licence of
 * the HTML engine; as a licence server stand-in it always refuses.
 */
package com.aspose.html;

import java.io.InputStream;

public class License {
    public void setLicense(InputStream stream) {
        throw new IllegalStateException("The license is not valid for this product.");
    }
}
