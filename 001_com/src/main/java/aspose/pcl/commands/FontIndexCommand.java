/*
 * Reads a font index from a token such as "*c5D" and, when applied, asks the composer's font
 * reader to select the font with that id; toString writes it back in the same form.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class FontIndexCommand extends ScopedCommand {

    private int fontIndex = 0;

    @Override
    public final int consume(String  token) {
        fontIndex = Integer.parseInt(token.substring(2, token.length() - 1));        
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        composer.getFontReader().selectFontById(fontIndex);
    }

    @Override
    public String toString() {

        return Token.escapeLabel + "*c#D".replace("#", String.valueOf(fontIndex));
    }
}
