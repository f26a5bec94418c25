package aspose.pcl.command.escape.plot;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * The command for setting the logical page.
 */
public class LogicalPageCommand extends Token {
    /**
     * Consumes the command
     * @param buffer Command buffer
     * @return 0 if consumed successfully, error code if an error occurred
     */
    @Override
    public final int consume(String buffer) {
        // Reads no parameters and accepts any buffer.
        return 0;
    }

    /**
     * Applies the command
     * @param composer Composer
     */
    @Override
    public final void apply(Composer composer) {
        // Aligns the plot y with the logical page cursor, the same step RectAreaCommand takes for
        // 0T.
        composer.getPlot().setY(composer.getCurrentLogicalPage().getCurrentY());
    }

    /**
     * Returns the string representation of the command
     * @return The string representation of the command
     */
    @Override
    public String toString() {
        // Always written as "*c0T", whatever buffer was consumed.
        return escapeLabel + "*c0T";
    }
}
