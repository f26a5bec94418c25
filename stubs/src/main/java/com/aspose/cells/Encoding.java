/* Stand-in for com.aspose.cells.Encoding (outside spreadsheet engine): a text encoding for text load options. */
package com.aspose.cells;

import java.nio.charset.Charset;

public class Encoding {
    final Charset charset;

    private Encoding(Charset charset) {
        this.charset = charset;
    }

    public static Encoding getEncoding(Charset charset) {
        return new Encoding(charset);
    }
}
