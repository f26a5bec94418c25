package aspose.pcl.command.escape.plot;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;

/**
 * The command for setting width of the rectangular area.
 */
public class RectWidthCommand extends Token {
    private float width;

    /**
     * Consumes the command
     * @param buffer Command buffer
     * @return 0 if consumed successfully, error code if an error occurred
     */
    @Override
    public final int consume(String buffer) {
        // Strips the two prefix characters and the closing letter, so "*c720.5K" gives 720.5.
        this.width = Float.parseFloat(buffer.substring(2, buffer.length() - 1));
        return 0;
    }

    /**
     * Applies the command
     * @param composer Composer
     */
    @Override
    public final void apply(Composer composer) {
        // Values outside (-1, 32768) are ignored and the plot keeps its previous width; -0.5 still
        // passes.
        if (this.width > -1 && this.width < 32768.0F) {
            composer.getPlot().setWidth(LayoutMath.convertLength(this.width));
        }
    }

    /**
     * Returns the string representation of the command
     * @return The string representation of the command
     */
    @Override
    public String toString() {
        // Written with fineFormat, while the cursor commands use coarseFormat.
        String rectWidth = fineFormat.format(this.width);
        return escapeLabel + "*c#K".replace("#", rectWidth);
    }
}
