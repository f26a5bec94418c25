package aspose.pcl.command.escape.plot;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;

/**
 * The command for setting height of the rectangular area.
 */
public class RectHeightCommand extends Token {
    private float height;

    /**
     * Consumes the command
     * @param buffer Command buffer
     * @return 0 if consumed successfully, error code if an error occurred
     */
    @Override
    public final int consume(String buffer) {
        // Strips the two prefix characters and the closing letter, so "*c300L" gives 300.
        this.height = Float.parseFloat(buffer.substring(2, buffer.length() - 1));
        return 0;
    }

    /**
     * Applies the command
     * @param composer Composer
     */
    @Override
    public final void apply(Composer composer) {
        // Values outside (-1, 32768) are ignored and the plot keeps its previous height; -0.5
        // still passes.
        if (this.height > -1 && this.height < 32768.0F) {
            composer.getPlot().setHeight(LayoutMath.convertLength(this.height));
        }
    }

    /**
     * Returns the string representation of the command
     * @return The string representation of the command
     */
    @Override
    public String toString() {
        // Written with fineFormat, matching the width command rather than the cursor commands.
        String rectHeight = fineFormat.format(this.height);
        return escapeLabel + "*c#L".replace("#", rectHeight);
    }
}
