/*
 * Takes no parameters; apply asks the plot to draw its polygon unfilled and with no fill rule, and
 * the command prints as "EP;".
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class EndPageCommand extends Token {
    @Override
    public final int consume(String data) {
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        composer.getPlot().drawPolygon(false, null);
    }

    @Override
    public String toString() {
        return "EP;";
    }
}
