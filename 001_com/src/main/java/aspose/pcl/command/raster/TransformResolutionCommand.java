package aspose.pcl.command.raster;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * Represents Escape*t#R command - Transformation Resolution.
 * <p>Specifies the graphics data resolution.</p>
 */
public class TransformResolutionCommand extends Token {
    /**
     * Defines the resolution of subsequent raster images[DPI](75-100-150-200-
     * 300-600).
     */
    private int transformResolution;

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
        transformResolution = Integer.parseInt(s);

        return 0;
    }

    /**
     * Called when the token is ready to affect the state of the raster
     * processor.
     */
    @Override
    public final void apply(Composer composer) {
        // Any other value, such as 120, is ignored and the raster keeps its previous resolution.
        if ((transformResolution == 75) || (transformResolution == 100)
                || (transformResolution == 150)
                || (transformResolution == 200)
                || (transformResolution == 300)
                || (transformResolution == 600))
            composer.getRaster().setResolution(this.transformResolution);
    }

    /**
     * Produces a sequence that will result in the token representation
     * when written to the output stream.
     *
     * @return String, representing a token.
     */
    @Override
    public String toString() {
        // Prints the stored value even when apply ignored it.
        return escapeLabel + "*t#R".replace("#",
                String.valueOf(transformResolution));
    }
}
