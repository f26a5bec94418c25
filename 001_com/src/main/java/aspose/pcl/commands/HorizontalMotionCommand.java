/*
 * Parses a horizontal motion value from a token starting with "(s" or ")s". When applied, it
 * forwards the value to the font helper as an indent in that scope and then switches the active
 * HMI.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class HorizontalMotionCommand extends ScopedCommand {

    private float horizontalMotion;

    @Override
    public final int consume(String  token) {        
        readPrefix(token);
        horizontalMotion = Float.parseFloat(token.substring(2, token.length() - 1));        
        return 0;
    }


    @Override
    public final void apply(Composer composer) {
        // Values outside 0.1..576 skip the indent, but the HMI switch still runs.
        if (this.horizontalMotion >= 0.1f && horizontalMotion <= 576) {
            composer.getFontHelper().setIndent(this.horizontalMotion, this.opening);
        }
        composer.changeActiveHMI(this.opening);
    }

    @Override
    public String toString() {
        String value = formatNumber(this.horizontalMotion, this.coarseFormat);
        return this.mirrorIfClosing(Token.escapeLabel + "(s#H".replace("#", value));
    }
}
