/* Stand-in for com.aspose.ms.System.encoding.UTF8Encoding (outside runtime helper): UTF-8 (code page 65001)
   through CodePageEncoding. */
package com.aspose.ms.System.encoding;

public final class UTF8Encoding extends CodePageEncoding {

    public UTF8Encoding(boolean emitIdentifier) {
        super(65001);
    }

    public UTF8Encoding(boolean emitIdentifier, boolean throwOnInvalidBytes) {
        super(65001);
    }
}
