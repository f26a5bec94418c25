/*
 * Mutable int holder, where CffFontLoader stores the global-subroutine bias.
 */
package com.aspose.font;

final class IndexOffset {
    int value;

}
