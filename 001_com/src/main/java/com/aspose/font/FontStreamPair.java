/*
 * Keeps a CffFont and an OffsetStreamReader together as one package-visible pair.
 */
package com.aspose.font;

final class FontStreamPair {
    OffsetStreamReader stream;
    CffFont font;

    public FontStreamPair(CffFont font, OffsetStreamReader stream) {
        this.stream = stream;
        this.font = font;
    }
}
