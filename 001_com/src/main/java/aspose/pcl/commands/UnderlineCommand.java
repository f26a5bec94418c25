/*
 * Parses an underline argument from a token such as "&d3D", falling back to 0 when the number
 * cannot be parsed, and turns underlining on for any argument of zero or more.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class UnderlineCommand extends ScopedCommand {

    private int argument;

    @Override
    public final int consume(String token) {
        try {
            this.argument = Integer.parseInt(token.substring(2, token.length() - 1));
        }
        catch (NumberFormatException e) {
            //default value
            this.argument = 0;
        }
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        // Negative arguments leave the underline setting unchanged rather than turning it off.
        if(argument >= 0){
            composer.setUnderline(true);
        }
    }

    @Override
    public String toString() {
        return Token.escapeLabel + "&d#D".replace("#", String.valueOf(argument));
    }
}
