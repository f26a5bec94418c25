/*
 * Parses a rectangular-area sequence whose numeric parameters each end in a letter, and records x,
 * y, width, height and a T value. It then applies the in-range values to the composer's plot and
 * can rebuild the sequence as text. Each field starts at -1, meaning "not given", and both apply
 * and toString skip such fields, so consume should run before either.
 */
package aspose.pcl.command.escape.plot;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;

/**
 * The command for setting the rectangular area.
 */
public class RectAreaCommand extends Token {
    private float xPosition;
    private float yPosition;
    private float areaWidth;
    private float areaHeight;
    private float tValue;

    public RectAreaCommand() {
        this.xPosition = -1f;
        this.yPosition = -1f;
        this.areaWidth = -1f;
        this.areaHeight = -1f;
        this.tValue = -1f;
    }

    /**
     * Consumes the command
     * @param buffer Command buffer
     * @return 0 if consumed successfully, error code if an error occurred
     */
    @Override
    public final int consume(String buffer) {
        // Drops the first two characters before scanning the parameters.
        buffer = buffer.substring(2);

        // Digits are collected until a parameter letter assigns them
        StringBuilder builder = new StringBuilder();
        char c;
        // Trace: remaining text "300x150Y" collects "300", and 'x' stores xPosition=300; then it
        // collects "150", and 'Y' stores yPosition=150. Characters that are not letters, digits or
        // '.' are ignored, so "-5x" stores 5.
        for (char symbol : buffer.toCharArray()) {
            c = symbol;
            if (Character.isLetter(c)) {
                // A letter with no digits before it assigns nothing, and an unrecognised letter
                // still drops the collected digits because the builder is reset below either way.
                if (builder.length() != 0) {
                    String value = builder.toString();
                    switch (c) {
                        case 'K':
                        case 'k':
                            this.areaWidth = Float.parseFloat(value);
                            break;
                        case 'L':
                        case 'l':
                            this.areaHeight = Float.parseFloat(value);
                            break;
                        case 'T':
                        case 't':
                            // The collector accepts '.', but this parse is integer-only, so a
                            // value like "0.5" before 'T' throws NumberFormatException.
                            this.tValue = Integer.parseInt(value);
                            break;
                        case 'X':
                        case 'x':
                            this.xPosition = Float.parseFloat(value);
                            break;
                        case 'Y':
                        case 'y':
                            this.yPosition = Float.parseFloat(value);
                            break;
                    }
                }

                builder = new StringBuilder();
            } else if (Character.isDigit(c) || c == '.') {
                builder.append(c);
            }
        }

        return 0;
    }

    /**
     * Applies the command
     * @param composer Composer
     */
    @Override
    public final void apply(Composer composer) {
        // Only values in the open range (-1, 32768) reach the plot; positions go through
        // convertCoordinate and sizes through convertLength.
        if (this.xPosition > -1 && this.xPosition < 32768.0F) {
            composer.getPlot().setX(LayoutMath.convertCoordinate(this.xPosition));
        }

        if (this.yPosition > -1 && this.yPosition < 32768.0F) {
            composer.getPlot().setY(LayoutMath.convertCoordinate(this.yPosition));
        }

        if (this.areaWidth > -1 && this.areaWidth < 32768.0F) {
            composer.getPlot().setWidth(LayoutMath.convertLength(this.areaWidth));
        }

        if (this.areaHeight > -1 && this.areaHeight < 32768.0F) {
            composer.getPlot().setHeight(LayoutMath.convertLength(this.areaHeight));
        }

        // Runs after the explicit Y step, so a T of 0 replaces any Y given in the same sequence
        // with the logical page's current Y.
        if (this.tValue == 0) {
            composer.getPlot().setY(composer.getCurrentLogicalPage().getCurrentY());
        }
    }

    /**
     * Returns the string representation of the command
     * @return The string representation of the command
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(escapeLabel);
        builder.append("*c");
        if (this.xPosition > -1) {
            builder.append(fineFormat.format(this.xPosition));
            builder.append("x");
        }

        if (this.yPosition > -1) {
            builder.append(fineFormat.format(this.yPosition));
            builder.append("y");
        }

        if (this.areaWidth > -1) {
            builder.append(fineFormat.format(this.areaWidth));
            builder.append("k");
        }

        if (this.areaHeight > -1) {
            builder.append(fineFormat.format(this.areaHeight));
            builder.append("l");
        }

        // Any stored T value is written back as 0, whatever number was parsed.
        if (this.tValue > -1) {
            builder.append(0);
            builder.append("t");
        }

        // Upper-cases the final letter, so "*c300x150y" becomes "*c300x150Y"; with no parameters
        // set, the trailing 'c' itself becomes 'C'.
        char value = builder.charAt(builder.length() - 1);
        if (Character.isLowerCase(value)) {
            builder.replace(builder.length() - 1, builder.length(), String.valueOf(Character.toUpperCase(value)));
        }

        return builder.toString();
    }
}
