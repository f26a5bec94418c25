package aspose.pcl.command.raster;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * Represents Escape*r#A command - Raster Start.
 * <p>Starts a raster image in the given mode.</p>
 */
public class RasterStartCommand extends Token {
    /**
     * Start mode; values outside 0-3 are replaced by 0.
     */
    private int rasterStart;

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
        rasterStart = Integer.parseInt(s);

        return 0;
    }

    /**
     * Called when the token is ready to affect the state of the raster
     * processor.
     */
    @Override
    public final void apply(Composer composer) {
        // The clamped value is written back into the field, so 7 becomes 0 here and a later
        // toString prints *r0A.
        if ((rasterStart < 0) || (rasterStart > 3))
            rasterStart = 0;
        composer.startCurrentRaster(this.rasterStart);
    }

    /**
     * Produces a sequence that will result in the token representation
     * when written to the output stream.
     *
     * @return String, representing a token.
     */
    @Override
    public String toString() {
        return escapeLabel + "*r#A".replace("#",
                String.valueOf(rasterStart));
    }

    /** Sets the start mode to 3; the argument is ignored. */
    public final void reset(int value) {
        // The argument is unused; the mode always becomes 3, which is in range and kept by apply.
        rasterStart = 3;
    }
}
