/*
 * Stand-in for com.aspose.tasks.License (outside tasks engine, not in the first commit): the licence
 * of the project engine; as a licence server stand-in it always refuses.
 */
package com.aspose.tasks;

import java.io.InputStream;

public class License {
    public void setLicense(InputStream stream) {
        throw new IllegalStateException("The license is not valid for this product.");
    }
}
