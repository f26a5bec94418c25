/* Stand-in for com.aspose.ms.core.System.Base64Encoding (outside runtime helper): Base64 decoding by java.util.Base64. */
package com.aspose.ms.core.System;

import com.aspose.ms.System.FormatException;

public final class Base64Encoding {
    private Base64Encoding() {
    }

    public static byte[] decode(String s) {
        try {
            return java.util.Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new FormatException("The input is not a valid Base-64 string.");
        }
    }
}
