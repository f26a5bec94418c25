package aspose.pcl.command.raster;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * Represents Escape*r#S command - Raster Image Width.
 * <p>Specifies the width of subsequent raster images.</p>
 */
public class RasterSizeCommand extends Token {
    /** Width of the raster; -1 when not set. */
    private int rasterSize = -1;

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
        rasterSize = Integer.parseInt(s);

        return 0;
    }

    /**
     * Called when the token is ready to affect the state of the raster
     * processor.
     */
    @Override
    public final void apply(Composer composer) {
        // -1 marks an unset width, and other negatives are skipped too, while 0 is applied.
        if (rasterSize >= 0)
            composer.getRaster().setWidth(rasterSize);
    }

    /**
     * Produces a sequence that will result in the token representation
     * when written to the output stream.
     *
     * @return String, representing a token.
     */
    @Override
    public String toString() {
        // An unset command prints *r-1S after the escape label.
        return escapeLabel + "*r#S".replace("#",
                String.valueOf(rasterSize));
    }

    /** Sets width of the raster. */
    public final void setRasterSize(int rasterSize) {
        this.rasterSize = rasterSize;
    }
}
