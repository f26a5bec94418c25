/*
 * Parses a number from a "(s" or ")s" token and writes it back with a "P" suffix. When applied,
 * the value 1 disables the font helper's flags for the scope, and any other value enables them.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class WeightCommand extends ScopedCommand {

    private int weight = 0;

    //!!! returns 0
    @Override
    public final int consume(String  token) {
        readPrefix(token);        
        weight = Integer.parseInt(token.substring(2, token.length() - 1));
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        boolean isEnabled = true;

        if (weight == 1) {
            isEnabled = false;
        }

        composer.getFontHelper().setFlags(isEnabled, opening);
    }

    @Override
    public String toString() {

        return mirrorIfClosing(Token.escapeLabel + "(s#P".replace("#", String.valueOf(weight)));
    }
}
