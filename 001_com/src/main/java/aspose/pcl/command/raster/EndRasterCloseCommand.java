package aspose.pcl.command.raster;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * Represents Escape*rB command - End Raster Graphics.
 * <p>Ends the current raster image.</p>
 */
public class EndRasterCloseCommand extends Token {
    /**
     * Called when a token is recognized (start symbol is found).
     * Should parse value (digits after start symbol, point symbol or
     * just sequence of digits starting at the beginning).
     */
    @Override
    public final int consume(String input) {
        // No value and no data follow, so nothing is parsed and no extra reads are requested.
        return 0;
    }

    /**
     * Called when the token is ready to affect the state of the raster
     * processor.
     */
    @Override
    public final void apply(Composer composer) {
        // Passing true is the only difference from the *rC command.
        composer.endCurrentRaster(true);
    }

    /**
     * Produces a sequence that will result in the token representation
     * when written to the output stream.
     *
     * @return String, representing a token.
     */
    @Override
    public String toString() {
        return escapeLabel + "*rB";
    }
}
