/*
 * Reads a selector number from a token such as "*c6F". When applied, it acts only for selector 6,
 * storing the composer's current font in the font reader under the reader's own fontId.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.document.FontInfo2;
import aspose.pcl.font.parser.FontLoaderBase;
import aspose.pcl.token.Token;

public class FontSelectCommand extends ScopedCommand {

    private int selectedFont = -1;

    @Override
    public final int consume(String token) {      
        selectedFont = Integer.parseInt(token.substring(2, token.length() - 1));
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        // The font is chosen by isPrimaryFontActive and fetched before the switch, so the lookup
        // happens for every selector, including those that do nothing.
        FontInfo2 fontInfo2 = composer.getCurrentFont(composer.isPrimaryFontActive());
        switch (selectedFont) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6: {
                FontLoaderBase reader;
                // The key is the reader's current fontId field, read from the same reader that
                // stores the font.
                composer.getFontReader().putFont((reader = composer.getFontReader()).fontId, fontInfo2);
                break;
            }
            default: {

                break;
            }
        }        
    }

    @Override
    public String toString() {

        return Token.escapeLabel + "*c#F".replace("#", String.valueOf(selectedFont));
    }
}
