/* Stand-in for com.aspose.cells.ImageFormat (outside spreadsheet engine): image formats. */
package com.aspose.cells;

public final class ImageFormat {
    private static final Png PNG = new Png();

    private ImageFormat() {
    }

    public static Png getPng() {
        return PNG;
    }
}
