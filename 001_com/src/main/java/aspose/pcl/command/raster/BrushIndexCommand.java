package aspose.pcl.command.raster;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * Represents Escape*b#M command - Brush Index.
 * <p>Specifies the compression method used for subsequent raster rows.</p>
 */
public class BrushIndexCommand extends Token {
    /**
     * Compression method, applied only when in the range 0-5.
     */
    private int brushIndex;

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
        // Drops the first two characters and the final letter; the rest must be a plain integer,
        // or Integer.parseInt throws NumberFormatException.
        String s = input.substring(2, input.length() - 1);
        brushIndex = Integer.parseInt(s);

        // The index carries no data bytes, so no extra reads are requested.
        return 0;
    }

    /**
     * Called when the token is ready to affect the state of the raster
     * processor.
     */
    @Override
    public final void apply(Composer composer) {
        // Range: 0-1-2-3-4-5
        if (!((this.brushIndex < 0) || (this.brushIndex > 5))) {
            composer.getRaster().setCompression(this.brushIndex);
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
        // Prints the stored value even when apply ignored it, so 9 still comes out as *b9M after
        // the escape label.
        return escapeLabel + "*b#M".replace("#", String.valueOf(brushIndex));
    }

    /**
     * Sets the compression method.
     * Range: 0-1-2-3-4-5
     */
    public final void setBrushIndex(int brushIndex) {
        this.brushIndex = brushIndex;
    }
}
