/* Part of the pdf engine stand-in (not outside code): text helpers for the standard PDF fonts. */
package com.aspose.pdf;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.font.PDFont;

final class Fonts {

    private Fonts() {
    }

    /** Replaces the characters the font cannot encode by '?'. */
    static String encodable(PDFont font, String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            try {
                font.encode(ch);
                sb.append(ch);
            } catch (IOException | IllegalArgumentException e) {
                sb.append('?');
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
