package aspose.pcl.command.raster;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * Represents Escape*b#V command - Brush.
 * <p>Gives the number of raster data bytes that follow the command.</p>
 */
public class BrushVValueCommand extends Token {
    /** 0 - 32767. */
    private int brushVValue;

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
        brushVValue = Integer.parseInt(s);

        // The count tells the caller how many data bytes follow, so a value of 12 requests 12
        // extra reads.
        return this.brushVValue;
    }

    /**
     * Called when the token is ready to affect the state of the raster
     * processor.
     */
    @Override
    public final void apply(Composer composer) {
        // Counts outside 0-32767 write nothing. The flag is false here, where the *b#W command
        // passes true.
        if ((brushVValue >= 0) && (brushVValue < 32768))
            composer.getRaster().writeRow(data, this.brushVValue, false);
    }

    /**
     * Produces a sequence that will result in the token representation
     * when written to the output stream.
     *
     * @return String, representing a token.
     */
    @Override
    public String toString() {
        String retval = escapeLabel + "*b#V".replace("#",
                String.valueOf(brushVValue));
        StringBuilder pooledString = new StringBuilder(retval);

        return (pooledString.toString());
    }
}
