package aspose.pcl.command.raster;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * Represents Escape*r#F command.
 * <p>Sets the rotation of the raster image.</p>
 */
public class RasterFlagCommand extends Token {
    /**
     * Rotation value passed to the raster.
     */
    private int rasterFlag;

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
        // Drops the first two characters and the final letter; a non-integer remainder throws
        // NumberFormatException.
        String s = input.substring(2, input.length() - 1);
        rasterFlag = Integer.parseInt(s);

        return 0;
    }

    /**
     * Called when the token is ready to affect the state of the raster
     * processor.
     */
    @Override
    public final void apply(Composer composer) {
        // There is no range check, so any parsed value, negatives included, reaches setRotation.
        composer.getRaster().setRotation(this.rasterFlag);
    }

    /**
     * Produces a sequence that will result in the token representation
     * when written to the output stream.
     *
     * @return String, representing a token.
     */
    @Override
    public String toString() {
        return escapeLabel + "*r#F".replace("#",
                String.valueOf(rasterFlag));
    }

    /** Resets the value to 0; the argument is ignored. */
    public final void reset(int value) {
        // The argument is unused; the value always becomes 0.
        rasterFlag = 0;
    }
}
