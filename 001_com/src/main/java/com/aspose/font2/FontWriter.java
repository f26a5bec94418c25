/*
 * Saving acts only on LockedFontProgram instances; for any other font, save does nothing. It makes
 * sure the .notdef glyph is in the subset settings, reads the first source's whole stream into
 * memory, and passes those bytes to a FontWriter2 built from the options. The writer is disposed
 * in a finally block.
 */
package com.aspose.font2;

import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;

public class FontWriter extends FontSaver {
    public void save() {
        if (this.font instanceof LockedFontProgram) {
            FontWriter2 writer = new FontWriter2(options, false);
            try {
                LockedFontProgram lockedFont = (LockedFontProgram)this.font;
                // Checked first, so .notdef is not added twice.
                if (!lockedFont.getSettings().contains(GlyphName.NOTDEF))
                    lockedFont.getSettings().addItem(GlyphName.NOTDEF);
                Stream stream = this.font.getFontProgram().getSources()[0].getSource().openStream();
                StreamReader reader = new StreamReader(stream);
                byte[] bytes;
                try {
                    // The length is narrowed to int, so the whole stream must fit in one array.
                    bytes = reader.readBytes((int)stream.getLength());
                } finally {
                    if (reader != null)
                        reader.close();
                }
                writer.writeBytes(bytes);
            } finally {
                if (writer != null)
                    writer.dispose();
            }
        }
    }
}
