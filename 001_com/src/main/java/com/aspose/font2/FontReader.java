/*
 * Loads a font from the first source of a definition. It opens a bounded reader at that source's
 * base offset, hands the reader to the parser that builds the FontProgram, and disposes the reader
 * in a finally block. Font state exceptions pass through unchanged, and other runtime exceptions
 * are wrapped in FontParsingException.
 */
package com.aspose.font2;

class FontReader implements FontFileLoader {
    private FontProgram font;
    private FontSpec fontSource;

    public FontReader() {}

    public Font2 loadFont(FontDefinition fontProgram) throws CloneNotSupportedException {
        try {
            // Only the first source is read; an empty sources array throws an index exception,
            // which gets wrapped as a parsing failure.
            fontSource = fontProgram.getSources()[0];
            font = new FontProgram(fontProgram);
            parseTables();
            return font;
        } catch (FontStateException fe) {
            throw fe;
        } catch (RuntimeException re) {
            throw new FontParsingException("Unexpected font parsing exception", re);
        }
    }

    private void parseTables() throws CloneNotSupportedException {
        BoundedStreamReader streamReader = new BoundedStreamReader(fontSource.getSource(), fontSource.getSource().getBaseOffset());
        try {
            Type1FontParser parser = new Type1FontParser(streamReader, font);
            // The parser's result replaces the preliminary font made in loadFont, and that result
            // is what loadFont returns.
            font = parser.buildFont();
        } finally {
            if (streamReader != null)
                streamReader.dispose();
        }
    }
}
