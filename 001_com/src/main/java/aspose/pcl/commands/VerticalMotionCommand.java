/*
 * Parses a float from a scoped token, passes it with the opening flag to the composer's font
 * spacing and active HMI, and prints it back with the value in place of '#'.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class VerticalMotionCommand extends ScopedCommand {
    private float verticalMotion;
    
    @Override
    public final int consume(String token) {        
        readPrefix(token);
        verticalMotion = Float.parseFloat(token.substring(2, token.length() - 1));
        return 0;
    }

    
    @Override
    public final void apply(Composer composer) {
        // Values outside 0.25 to 999.75 leave the composer untouched.
        if ((this.verticalMotion >= 0.25) && (this.verticalMotion <= 999.75)) {
            composer.getFontHelper().setSpacing(this.verticalMotion, this.opening);
            composer.changeActiveHMI(this.opening);
        }
    }
    
    @Override
    public String toString() {
        String value = formatNumber(this.verticalMotion, this.coarseFormat);
        return this.mirrorIfClosing(Token.escapeLabel + "(s#V".replace("#", value));
    }
}
