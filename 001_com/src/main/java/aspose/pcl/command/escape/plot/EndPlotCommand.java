package aspose.pcl.command.escape.plot;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * The command for ending plot graphics.
 */
public class EndPlotCommand extends Token {
    private int penIndex;

    public EndPlotCommand() {
        // -1 marks that nothing was consumed; apply treats it like any non-odd value.
        this.penIndex = -1;
    }

    /**
     * Consumes the command
     * @param buffer Command buffer
     * @return 0 if consumed successfully, error code if an error occurred
     */
    @Override
    public final int consume(String buffer) {
        // Only the single character at index 1 is read, so "%1A" gives 1, and from "%10A" only the
        // 1 is kept; a non-digit throws.
        this.penIndex = Integer.parseInt(String.valueOf(buffer.charAt(1)));
        return 0;
    }

    /**
     * Applies the command
     * @param composer Composer
     */
    @Override
    public final void apply(Composer composer) {
        // Positive odd values pass true (even-odd fill); 0, even values and the unset -1 pass
        // false.
        if (this.penIndex > 0 && this.penIndex % 2 == 1) {
            composer.endCurrentPlot(true);
        } else {
            composer.endCurrentPlot(false);
        }
    }

    /**
     * Returns the string representation of the command
     * @return The string representation of the command
     */
    @Override
    public String toString() {
        return escapeLabel + "%#A".replace("#", String.valueOf(this.penIndex));
    }

    public final void reset(int value) {
        penIndex = 0;
    }
}
