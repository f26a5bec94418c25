/*
 * Parses the number between a two-character prefix and the final letter, returns it from consume
 * and writes it back as "&n#W"; apply makes no change.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class NewlineCommand extends ScopedCommand {

    private int argument = 0;

    @Override
    public final int consume(String token) {
        argument = Integer.parseInt(token.substring(2, token.length() - 1));
        return argument;
    }

    @Override
    public final void apply(Composer composer) {
    }

    @Override
    public String toString() {
        return Token.escapeLabel + "&n#W".replace("#", String.valueOf(argument));
    }
}
