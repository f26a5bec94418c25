/*
 * Ignores its token, turns underlining off on the composer when applied and always writes itself
 * back as "&d@".
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class UnderlineOffCommand extends ScopedCommand {


    @Override
    public final int consume(String  token) {
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        composer.setUnderline(false);
    }

    @Override
    public String toString() {

        return Token.escapeLabel + "&d@";
    }
}
