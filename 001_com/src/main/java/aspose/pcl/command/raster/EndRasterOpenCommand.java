package aspose.pcl.command.raster;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * Represents Escape*rC command - End Raster Graphics.
 * <p>Ends the current raster image.</p>
 */
public class EndRasterOpenCommand extends Token {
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
        // The command has no value and no data bytes, so nothing is parsed and no extra reads are
        // requested.
        return 0;
    }

    /**
     * Called when the token is ready to affect the state of the raster
     * processor.
     */
    @Override
    public final void apply(Composer composer) {
        // This differs from the *rB command only in passing false here.
        composer.endCurrentRaster(false);
    }

    /**
     * Produces a sequence that will result in the token representation
     * when written to the output stream.
     *
     * @return String, representing a token.
     */
    @Override
    public String toString() {
        return escapeLabel + "*rC";
    }
}
