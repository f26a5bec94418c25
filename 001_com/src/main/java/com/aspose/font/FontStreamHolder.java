/*
 * Holds a CffFont together with an OffsetStreamReader in two package-visible fields.
 */
package com.aspose.font;

final class FontStreamHolder {
    OffsetStreamReader stream;
    CffFont font;

    public FontStreamHolder(CffFont font, OffsetStreamReader stream) {
        this.stream = stream;
        this.font = font;
    }
}
