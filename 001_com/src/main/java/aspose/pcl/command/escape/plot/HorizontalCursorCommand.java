package aspose.pcl.command.escape.plot;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;

/**
 * The command for setting the horizontal cursor position.
 */
public class HorizontalCursorCommand extends Token {
    private float x;

    /**
     * Consumes the command
     * @param buffer Command buffer
     * @return 0 if consumed successfully, error code if an error occurred
     */
    @Override
    public final int consume(String buffer) {
        // Strips the two prefix characters and the closing letter, so "*c150X" gives 150.
        this.x = Float.parseFloat(buffer.substring(2, buffer.length() - 1));
        return 0;
    }

    /**
     * Applies the command
     * @param composer Composer
     */
    @Override
    public final void apply(Composer composer) {
        // Values outside (-1, 32768) are ignored and the plot x stays as it was.
        if (this.x > -1 && this.x < 32768.0F) {
            composer.getPlot().setX(LayoutMath.convertCoordinate(this.x));
        }
    }

    /**
     * Returns the string representation of the command
     * @return The string representation of the command
     */
    @Override
    public String toString() {
        // Written with coarseFormat, unlike the rectangle size commands.
        String xPos = coarseFormat.format(this.x);
        return escapeLabel + "*c#X".replace("#", xPos);
    }
}
