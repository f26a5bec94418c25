/* Stand-in for com.aspose.pdf.facades.FormattedText (outside pdf engine): a line of stamp text in a
 * font found by FontRepository, measured with that font's metrics. A font that cannot be found fails with
 * ApplicationException. The encoding and embedding flags are kept only (fonts found on disk are embedded as subsets). */
package com.aspose.pdf.facades;

import com.aspose.ms.System.ApplicationException;
import com.aspose.pdf.Font;
import com.aspose.pdf.FontRepository;
import com.aspose.pdf.exceptions.FontNotFoundException;

import java.awt.Color;

public class FormattedText {

    private final String text;
    private final Color color;
    private final Font font;
    private final float fontSize;
    private final int encoding;
    private final boolean embedded;

    public FormattedText(String text, Color color, String fontName, int encoding, boolean embedded, float fontSize) {
        this.text = text == null ? "" : text;
        this.color = color == null ? Color.BLACK : color;
        this.fontSize = fontSize;
        this.encoding = encoding;
        this.embedded = embedded;
        try {
            this.font = FontRepository.findFont(fontName);
        } catch (FontNotFoundException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    public double getTextWidth() {
        return font.getTextWidth(text, fontSize);
    }

    public double getTextHeight() {
        return font.getTextHeight(fontSize);
    }

    String text() {
        return font.encodable(text);
    }

    Color color() {
        return color;
    }

    Font font() {
        return font;
    }

    float fontSize() {
        return fontSize;
    }
}
