/* Stand-in for com.aspose.ms.System.encoding.UTF32Encoding (outside runtime helper): UTF-32 little-endian
   (12000) or big-endian (12001) through CodePageEncoding. */
package com.aspose.ms.System.encoding;

public final class UTF32Encoding extends CodePageEncoding {

    public UTF32Encoding(boolean bigEndian, boolean byteOrderMark) {
        super(bigEndian ? 12001 : 12000);
    }
}
