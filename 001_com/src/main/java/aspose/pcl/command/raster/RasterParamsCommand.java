package aspose.pcl.command.raster;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.RasterWriter;

/**
 * Represents Escape*r#F#S#T#A command - Raster Image Parameters.
 * <p>F sets the rotation, S the width, T the height and A starts the
 * raster (values above 1 are replaced by 0).</p>
 */
public class RasterParamsCommand extends Token {
    /** Rotation value (#F); -10 when not set. */
    private int rasterFactor = -10;
    /** Width value (#S); -10 when not set. */
    private int rasterSpeed = -10;
    /** Height value (#T); -10 when not set. */
    private int rasterKind = -10;
    /** Start mode (#A); -10 when not set. */
    private int rasterAdjust = -10;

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
        // Uses the same scheme as the combined *b command: digits are closed by a letter, letters
        // without digits are ignored, and other characters and trailing digits are dropped.
        String trimmed = input.substring(2);

        StringBuilder retval = new StringBuilder();

        for (char c : trimmed.toCharArray()) {
            if (Character.isLetter(c)) {
                parseValue(retval, c);
                retval = new StringBuilder();
            } else if (Character.isDigit(c)) {
                retval.append(c);
            }
        }

        // The parameters carry no data bytes, so no extra reads are requested.
        return 0;
    }

    /**
     * Translates {@code parameterLabel} and {@code parameterValueString} and
     * sets the corresponding field of this command.
     *
     * @param parameterValueString Digits of the parameter value; ignored
     *                             when empty.
     * @param parameterLabel       Letter identifying the parameter.
     */
    private void parseValue(StringBuilder parameterValueString,
                            char parameterLabel) {
        if (parameterValueString.length() == 0)
            return;
        // Only digits reach here, so every parsed value is 0 or more and always clears the -10
        // marker; an overflowing run throws NumberFormatException.
        int value = Integer.parseInt(parameterValueString.toString());

        switch (parameterLabel) {
            case 'f':
            case 'F':
                rasterFactor = value;
                break;
            case 's':
            case 'S':
                rasterSpeed = value;
                break;
            case 't':
            case 'T':
                rasterKind = value;
                break;
            // Values above 1 fall back to 0.
            case 'a':
            case 'A':
                rasterAdjust = value;
                // This leaves the start mode at 0 or 1 only, so 2 becomes 0.
                if (rasterAdjust > 1)
                    rasterAdjust = 0;
                break;
        }
    }

    /**
     * Called when the token is ready to affect the state of the raster
     * processor.
     */
    @Override
    public final void apply(Composer composer) {
        RasterWriter raster = composer.getRaster();

        // Rotation, height and width are set first and startPage last, so the raster starts with
        // this command's geometry already in place.
        if (rasterFactor > (-10))
            raster.setRotation(this.rasterFactor);
        if (rasterKind > (-10))
            raster.setHeight(this.rasterKind);
        if (rasterSpeed > (-10))
            raster.setWidth(this.rasterSpeed);
        if (rasterAdjust > (-10))
            raster.startPage(this.rasterAdjust);
    }

    /**
     * Produces a sequence that will result in the token representation
     * when written to the output stream.
     *
     * @return String, representing a token.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(escapeLabel);
        sb.append("*r");

        // Unset fields are skipped. Width 600 with mode 1 gives *r600s1A, and height 40 alone
        // gives *r40T. With nothing set, the r of the prefix becomes R.
        if (rasterFactor != -10) {
            sb.append(rasterFactor);
            sb.append("f");
        }

        if (rasterSpeed != -10) {
            sb.append(rasterSpeed);
            sb.append("s");
        }

        if (rasterKind != -10) {
            sb.append(rasterKind);
            sb.append("t");
        }

        if (rasterAdjust != -10) {
            sb.append(rasterAdjust);
            sb.append("A");
        }

        // The last parameter letter is put in upper case.
        char lastAppendedSymbol = sb.charAt(sb.length() - 1);
        if (Character.isLowerCase(lastAppendedSymbol)) {
            char upperCalcChar = Character.toUpperCase(lastAppendedSymbol);
            String newVal = String.valueOf(upperCalcChar);
            sb.replace(sb.length() - 1, sb.length(), newVal);
        }

        return sb.toString();
    }
}
