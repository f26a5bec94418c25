/*
 * Selects a font by numeric id. consume takes a token starting with "(" or ")", reads the number
 * between that first character and the final letter, and records a closing scope for ")". apply
 * fetches that font from the composer's reader and appends it to the font helper.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.document.FontInfo2;
import aspose.pcl.exception.UnsupportedFormatException;
import aspose.pcl.token.Token;

public class FontSelectByIdCommand extends ScopedCommand {

    private int fontId = -1;

    @Override
    public final int consume(String  token) {        
        if (!(token.startsWith("(")) && !(token.startsWith(")"))) {
            throw new UnsupportedFormatException(token.substring(0,0));
        }

        if (token.charAt(0) == ')') {
            opening = false;
        }

        fontId = Integer.parseInt(token.substring(1, token.length() - 1));
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        // Ids outside 0..32767, including the -1 default left when consume never ran, are skipped.
        if (fontId >= 0 && fontId < 32768)
        {
            FontInfo2 fontInfo2 = composer.getFontReader().getFont(fontId);

            composer.getFontHelper().appendNode(fontInfo2, this.opening);
        }
    }

    @Override
    public String toString() {

        return mirrorIfClosing(Token.escapeLabel + "(#X".replace("#", String.valueOf(fontId)));
    }
}
