/*
 * Parses the number from a token such as "*c65E" and, when applied, passes it to the font reader's
 * setCharCode; toString writes it back in the same form.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class FontSizeCommand extends ScopedCommand {

    private int fontSize = 0;

    @Override
    public final int consume(String  token) {
        fontSize = Integer.parseInt(token.substring(2, token.length() - 1));
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        composer.getFontReader().setCharCode(fontSize);        
    }

    @Override
    public String toString() {

        return Token.escapeLabel + "*c#E".replace("#", String.valueOf(fontSize));
    }
}
