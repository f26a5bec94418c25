package aspose.pcl.command.raster;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;

/**
 * Represents Escape*t#H command.
 * <p>Specifies the horizontal raster scale value.</p>
 */
public class HorizontalTintCommand extends Token {
    /**
     * Horizontal value; -1 when not set.
     */
    private float horizontalTint = -1.0f;

    /**
     * Called when a token is recognized (start symbol is found).
     * Should parse value (digits after start symbol, point symbol or
     * just sequence of digits starting at the beginning).
     *
     * @param input String to consume from
     * @return 0 if value is self-containing, or amount of extra reads.
     */
    @Override
    public final int consume(String input) {
        // Drops the first two characters and the final letter; Float.parseFloat accepts a decimal
        // value and throws NumberFormatException for anything else.
        String s = input.substring(2, input.length() - 1);
        horizontalTint = Float.parseFloat(s);

        return 0;
    }

    /**
     * Called when the token is ready to affect the state of the raster
     * processor.
     */
    @Override
    public final void apply(Composer composer) {
        // -1 marks an unset value and is itself skipped because the test is strictly greater. Any
        // value above it, including a negative fraction such as -0.5, is applied.
        if (horizontalTint > -1.0f) {
            float horizontalValue = LayoutMath.mmToCm(horizontalTint);
            composer.getRaster().setXScale(horizontalValue);
        }
    }

    /**
     * Produces a sequence that will result in the token representation
     * when written to the output stream.
     *
     * @return String, representing a token.
     */
    @Override
    public String toString() {
        // An unset command prints the -1 marker through fineFormat.
        String s = fineFormat.format(horizontalTint);
        return escapeLabel + "*t#H".replace("#", s);
    }

    /**
     * Sets the horizontal value.
     */
    public final void setHorizontalTint(float horizontalTint) {
        this.horizontalTint = horizontalTint;
    }
}
