/*
 * Parses a width from the token, returns it from consume and writes it back as "(s#W" whatever the
 * scope. apply passes the inherited data field to the font reader's setCharCode.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class ScaleStartCommand extends ScopedCommand {

    private int width;

    @Override
    public final int consume(String  token) {
        width = Integer.parseInt(token.substring(2, token.length() - 1));        
        return width;
    }

    @Override
    public final void apply(Composer composer) {
        composer.getFontReader().setCharCode(this.data);
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append(Token.escapeLabel);
        builder.append("(s#W".replace("#", String.valueOf(this.width)));

        return builder.toString();
    }
}
