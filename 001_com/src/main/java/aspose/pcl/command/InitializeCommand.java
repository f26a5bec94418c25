/*
 * Takes no parameters, does nothing when applied, and always prints as "IN;".
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public final class InitializeCommand extends Token {
    @Override
    public final int consume(String data) {
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
    }

    @Override
    public final String toString() {
        return "IN;";
    }
}
