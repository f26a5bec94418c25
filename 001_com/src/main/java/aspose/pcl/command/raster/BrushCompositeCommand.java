package aspose.pcl.command.raster;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * Represents a combined Escape*b command with M, Y, W and V parameters.
 * <p>#M sets the compression method, #Y skips rows, #W and #V give the
 * number of data bytes that follow for a row.</p>
 */
public class BrushCompositeCommand extends Token {
    /** Compression method (#M). */
    private int brushGray = -10;
    /** Number of bytes in the compressed data row (#W). */
    private int brushWidth = -1;
    /** Number of bytes in the data row (#V). */
    private int brushSpan = -1;
    /** Rows to skip (#Y). */
    private int brushYResolution = -10;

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
        // Only the first two characters are dropped; the rest is a run of digit groups, each
        // closed by a parameter letter.
        String trimmed = input.substring(2);

        StringBuilder retval = new StringBuilder();

        // Digits collect until a letter closes them. Other characters such as signs or points are
        // skipped, and digits after the last letter are dropped. For a remainder of 2m5W, M gets 2
        // and W gets 5.
        for (char c : trimmed.toCharArray()) {
            if (Character.isLetter(c)) {
                parseValue(retval, c);
                retval = new StringBuilder();
            } else if (Character.isDigit(c)) {
                retval.append(c);
            }
        }

        // The W byte count, or else the V one, tells the caller how many data bytes to read next;
        // that is 5 in the example above.
        if (brushWidth >= 0) {
            return brushWidth;
        } else if (brushSpan >= 0) {
            return brushSpan;
        } else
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
        // A letter with no digits before it leaves its field at the marker value.
        if (parameterValueString.length() == 0)
            return;
        // Only digits reach here, so the value is never negative; a run past Integer.MAX_VALUE
        // throws NumberFormatException.
        int value = Integer.parseInt(parameterValueString.toString());

        switch (parameterLabel) {
            // Number of bytes in the compressed data row.
            case 'w':
            case 'W':
                brushWidth = value;
                break;
            // Number of bytes in the data row.
            case 'v':
            case 'V':
                brushSpan = value;
                break;
            // Rows to skip.
            case 'y':
            case 'Y':
                brushYResolution = value;
                break;
            // Compression method.
            case 'm':
            case 'M':
                brushGray = value;
                break;
        }
    }

    /**
     * Called when the token is ready to affect the state of the raster
     * processor.
     */
    @Override
    public final void apply(Composer composer) {
        // Compression is set before the row write below, so a row in the same command follows the
        // new method. The markers -10 and -1 fall outside every range here and skip their step.
        if ((brushGray >= 0) && (this.brushGray < 6))
            composer.getRaster().setCompression(this.brushGray);

        if ((brushYResolution > 0) && (brushYResolution < 32768))
            composer.getRaster().skipRows(this.brushYResolution);

        if ((brushWidth >= 0) && (brushWidth < 32768))
            composer.getRaster().writeRow(data, brushWidth, true);

        if ((brushSpan >= 0) && (brushSpan < 32768))
            composer.getRaster().writeRow(data, brushSpan, false);
    }

    /**
     * Produces a sequence that will result in the token representation
     * when written to the output stream.
     *
     * @return String, representing a token.
     */
    @Override
    public String toString() {
        // Fields still at their marker are left out. Letters go in lower case and only the last is
        // raised, so the example gives *b2m5W; with nothing set, the b of the prefix becomes B.
        StringBuilder sb = new StringBuilder(escapeLabel);
        sb.append("*b");

        if (brushGray != -10) {
            sb.append(brushGray);
            sb.append("m");
        }

        if (brushYResolution != -10) {
            sb.append(brushYResolution);
            sb.append("y");
        }

        if (brushWidth != -1) {
            sb.append(brushWidth);
            sb.append("w");
        }

        if (brushSpan != -1) {
            sb.append(brushSpan);
            sb.append("v");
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
