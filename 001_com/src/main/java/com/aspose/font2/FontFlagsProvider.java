/*
 * Reads two values live from the font on each call: the default encoding state's enabled option
 * and the entry count of the glyph mapping's subrs table.
 */
package com.aspose.font2;

class FontFlagsProvider implements FlagsSource {
    private FontProgram font;

    FontFlagsProvider(FontProgram font) {
        this.font = font;
    }

    public boolean isFlagSet() {
        return font.getDefaultEncoding().getState().enabled;
    }

    public long getMappingCount() {
        return font.getGlyphMapping().getSubrs().getCount();
    }
}
