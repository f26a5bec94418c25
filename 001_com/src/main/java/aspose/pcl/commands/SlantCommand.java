/*
 * Parses a signed value from a "(s" or ")s" token. When applied, it sets alignment and level on
 * the font helper and switches the active HMI.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class SlantCommand extends ScopedCommand {

    private int slant;

    @Override
    public final int consume(String token) {        
        readPrefix(token);
        String str = token.substring(2, token.length() - 1);
        // An empty argument such as "(sB" gives 0, and plus signs are removed before parsing, so
        // "(s+3B" gives 3.
        if (str.length() == 0) {
            slant = 0;
        } else {
            if (str.indexOf('+') >= 0) {
                str = str.replace("+", "");
            }            
            slant = Integer.parseInt(str);
        }        
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        // Values outside -7..7 skip all three calls; positive values pass true to setAlignment,
        // while zero and negative values pass false.
        if (slant > -8 && slant < 8) {
            if (slant > 0) {
                composer.getFontHelper().setAlignment(true, this.opening);
            } else {
                composer.getFontHelper().setAlignment(false, this.opening);
            }

            composer.getFontHelper().setLevel(slant);
            composer.changeActiveHMI(this.opening);
        }
    }

    @Override
    public String toString() {

        return mirrorIfClosing(Token.escapeLabel + "(s#B".replace("#", String.valueOf(slant)));
    }
}
