package aspose.pcl.command.raster;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * Represents Escape*b#Y command - Brush Y Value.
 * <p>Skips the given number of raster rows.</p>
 */
public class BrushYValueCommand extends Token {
    /**
     * Number of rows to skip; applied only in the range 1-32767.
     */
    private int brushYValue;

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
        brushYValue = Integer.parseInt(s);

        return 0;
    }

    /**
     * Called when the token is ready to affect the state of the raster
     * processor.
     */
    @Override
    public final void apply(Composer composer) {
        // 0 and negatives skip nothing, and values from 32768 up are ignored rather than cut down.
        if ((brushYValue > 0) && (brushYValue < 32768))
            composer.getRaster().skipRows(this.brushYValue);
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
        return escapeLabel + "*b#Y".replace("#",
                String.valueOf(brushYValue));
    }
}
