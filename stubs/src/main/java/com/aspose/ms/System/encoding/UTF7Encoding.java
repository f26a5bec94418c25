/* Stand-in for com.aspose.ms.System.encoding.UTF7Encoding (outside runtime helper): UTF-7 (code page 65000);
   the JDK has no UTF-7 character set, so making one fails as an unknown code page does. */
package com.aspose.ms.System.encoding;

public final class UTF7Encoding extends CodePageEncoding {

    public UTF7Encoding() {
        super(65000);
    }
}
