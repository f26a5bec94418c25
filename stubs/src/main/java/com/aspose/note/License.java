/*
 * Stand-in for com.aspose.note.License (outside note engine, not in the first commit): the licence of
 * the OneNote engine; as a licence server stand-in it always refuses.
 */
package com.aspose.note;

import java.io.InputStream;

public class License {
    public void setLicense(InputStream stream) {
        throw new IllegalStateException("The license is not valid for this product.");
    }
}
