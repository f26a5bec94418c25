/* Stand-in for com.aspose.cells.License (outside spreadsheet engine, not in the first commit): licence of the engine; this stand-in always refuses, as a bad licence would. */
package com.aspose.cells;

import java.io.InputStream;

public class License {
    public void setLicense(InputStream stream) {
        throw new IllegalStateException("The licence is not valid for this product.");
    }

    public void setLicense(String path) {
        throw new IllegalStateException("The licence is not valid for this product.");
    }
}
