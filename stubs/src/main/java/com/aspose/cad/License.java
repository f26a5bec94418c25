/*
 * Stand-in for com.aspose.cad.License (outside cad engine, not in the first commit): the licence of
 * the CAD engine; as a licence server stand-in it always refuses.
 */
package com.aspose.cad;

import java.io.InputStream;

public class License {
    public void setLicense(InputStream stream) {
        throw new IllegalStateException("The license is not valid for this product.");
    }
}
