/*
 * Holds one PdfResources instance, which is created when the holder is constructed.
 */
package com.aspose.font;

final class FontContextHolder {
    PdfResources context;

    public FontContextHolder() {
        this.context = new PdfResources();
    }
}
