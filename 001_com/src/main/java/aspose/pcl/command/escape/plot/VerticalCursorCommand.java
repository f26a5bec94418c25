package aspose.pcl.command.escape.plot;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;

/**
 * The command for setting the vertical cursor position.
 */
public class VerticalCursorCommand extends Token {
    private float y;

    /**
     * Consumes the command
     * @param buffer Command buffer
     * @return 0 if consumed successfully, error code if an error occurred
     */
    @Override
    public final int consume(String buffer) {
        // Strips the two prefix characters and the closing letter, so "*c200Y" gives 200.
        this.y = Float.parseFloat(buffer.substring(2, buffer.length() - 1));
        return 0;
    }

    /**
     * Applies the command
     * @param composer Composer
     */
    @Override
    public final void apply(Composer composer) {
        // Values outside (-1, 32768) are ignored and the plot y stays as it was.
        if (this.y > -1 && this.y < 32768.0F) {
            composer.getPlot().setY(LayoutMath.convertCoordinate(this.y));
        }
    }

    /**
     * Returns the string representation of the command
     * @return The string representation of the command
     */
    @Override
    public String toString() {
        // Written with coarseFormat, unlike the rectangle size commands.
        String yPos = coarseFormat.format(this.y);
        return escapeLabel + "*c#Y".replace("#", yPos);
    }
}
