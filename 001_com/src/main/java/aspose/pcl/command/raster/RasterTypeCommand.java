package aspose.pcl.command.raster;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * Represents Escape*r#T command.
 * <p>Specifies the raster height.</p>
 */
public class RasterTypeCommand extends Token {
    /** Value passed to the raster as its height. */
    private int rasterType;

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
        // Drops the first two characters and the final letter; a non-integer remainder makes
        // Integer.parseInt throw NumberFormatException.
        String s = input.substring(2, input.length() - 1);
        rasterType = Integer.parseInt(s);

        return 0;
    }

    /**
     * Called when the token is ready to affect the state of the raster
     * processor.
     */
    @Override
    public final void apply(Composer composer) {
        // Negative heights are ignored, while 0 is passed through.
        if (this.rasterType >= 0)
            composer.getRaster().setHeight(this.rasterType);
    }

    /**
     * Produces a sequence that will result in the token representation
     * when written to the output stream.
     *
     * @return String, representing a token.
     */
    @Override
    public String toString() {
        // Prints the stored value even when apply skipped it.
        return escapeLabel + "*r#T".replace("#",
                String.valueOf(rasterType));
    }

    /** Sets the raster height value. */
    public final void setRasterType(int type) {
        this.rasterType = type;
    }
}
