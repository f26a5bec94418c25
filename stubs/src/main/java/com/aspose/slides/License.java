/* Stand-in for com.aspose.slides.License (outside presentation engine, not in the first commit): licence of the engine; this stand-in always refuses, as a bad licence would. */
package com.aspose.slides;

import java.io.InputStream;

public class License {
    public void setLicense(InputStream stream) {
        throw new IllegalStateException("The licence is not valid for this product.");
    }

    public void setLicense(String path) {
        throw new IllegalStateException("The licence is not valid for this product.");
    }
}
