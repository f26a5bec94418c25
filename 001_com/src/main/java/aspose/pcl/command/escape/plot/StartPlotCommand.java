package aspose.pcl.command.escape.plot;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * The command for starting plot graphics.
 */
public class StartPlotCommand extends Token {
    private int plotIndex;

    public StartPlotCommand() {
        // 0 is used when nothing is consumed or set.
        this.plotIndex = 0;
    }

    /**
     * Consumes the command
     * @param buffer Command buffer
     * @return 0 if consumed successfully, error code if an error occurred
     */
    @Override
    public final int consume(String buffer) {
        // Drops only one prefix character and the closing letter, so "%1B" gives 1 and "%-1B"
        // gives -1.
        this.plotIndex = Integer.parseInt(buffer.substring(1, buffer.length() - 1));
        return 0;
    }

    /**
     * Applies the command
     * @param composer Composer
     */
    @Override
    public final void apply(Composer composer) {
        // Indexes of 4 and above are ignored; negative ones still reach the composer.
        if (this.plotIndex < 4) {
            composer.startCurrentPlot(this.plotIndex);
        }
    }

    /**
     * Returns the string representation of the command
     * @return The string representation of the command
     */
    @Override
    public String toString() {
        return escapeLabel + "%#B".replace("#", String.valueOf(this.plotIndex));
    }

    /**
     * Sets the index without parsing; apply still ignores values of 4 and above.
     */
    public final void setPlotIndex(int index) {
        this.plotIndex = index;
    }
}
