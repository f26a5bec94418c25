/*
 * Validates PANOSE input through Assertion.check: the byte array must be non-null and hold exactly
 * 10 bytes.
 */
package com.aspose.font;

import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.diagnostics.Assertion;

final class PanoseData {
    PanoseData(byte[] data) {
        Assertion.check(data != null, "Data cannot be null");
        Assertion.check(ManagedArray.wrapArray(data).getTotalLength() == 10, "Length of byte array with PANOSE data must be 10");
    }

}
