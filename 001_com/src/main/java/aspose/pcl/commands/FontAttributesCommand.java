/*
 * Parses a combined font-attribute sequence such as "(s12v1s3b4148T" into pitch, motion, style,
 * weight and typeface values, then drives the composer's font helper from them. consume reads the
 * open or close prefix and collects each run of digits, signs and dots until a letter names the
 * parameter it belongs to. apply chooses one helper call from which of three value groups are in
 * range, then sets flags, indent and level and switches the active HMI. toString rebuilds the
 * sequence from each field that differs from the -10 sentinel, so unset parameters are left out.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.FontTables;
import aspose.pcl.token.Token;

public class FontAttributesCommand extends ScopedCommand {

    /**
     * -10 marks a parameter as absent: toString skips any field still equal to it, and each range
     * check in apply rejects it.
     */
    private int pitch = -10;
    private float horizontalMotion = -10.0f;
    private float verticalMotion = -10.0f;
    private int styleCode = -10;
    private int weight = -10;
    private int typefaceCode = -10;
    /**
     * Derived from styleCode and weight in consume, or set directly through setItalic and setBold.
     */
    private boolean italic = false;
    private boolean bold = false;


    @Override
    public final int consume(String token) {
        
        // Sets opening from the prefix and throws UnsupportedFormatException unless the token
        // starts with "(s" or ")s".
        readPrefix(token);
        token = token.substring(2);

        // each letter ends the numeric value collected before it
        StringBuilder value = new StringBuilder();
        // A letter with no digits before it is ignored, and characters other than letters, digits,
        // signs and dots are skipped; for the remaining text "1.5h12V" the loop stores
        // horizontalMotion 1.5 and then verticalMotion 12.
        for (char ch : token.toCharArray()) {
            if (Character.isLetter(ch)) {
                if (value.length() != 0) {
                    switch (ch) {
                        case 'P':
                        case 'p':
                            pitch = Integer.parseInt(value.toString());
                            break;
                        case 'H':
                        case 'h':
                            horizontalMotion = Float.parseFloat(value.toString());
                            break;
                        case 'V':
                        case 'v':
                            verticalMotion = Float.parseFloat(value.toString());
                            break;
                        case 'S':
                        case 's':
                            styleCode = Integer.parseInt(value.toString());
                            // Style codes 1 and 5 set italic; other codes leave italic as it was
                            // rather than clearing it.
                            switch (styleCode) {
                                case 1:
                                    italic = true;
                                    break;
                                case 5:
                                    italic = true;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 'B':
                        case 'b':
                            weight = Integer.parseInt(value.toString());
                            // Weights 1 through 7 set bold; zero, negative and larger weights
                            // leave it as it was.
                            if (weight > 0 && weight < 8) {
                                bold = true;
                            }
                            break;
                        case 'T':
                        case 't':
                            typefaceCode = Integer.parseInt(value.toString());
                            break;
                        default: {
                            break;
                        }
                    }
                }
                // Resetting after every letter, including unrecognised ones, keeps the digits of
                // one parameter from running into the next.
                value = new StringBuilder();
            } else if (Character.isDigit(ch) || ch == '-' || ch == '+' || ch == '.') {
                value.append(ch);
            }
        }
                
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        // bit mask: 1 = vertical motion, 2 = italic or bold, 4 = typeface
        int count = 0;

        // Example: "(s12v1s3b4148T" gives verticalMotion 12, italic and bold set and typeface
        // 4148, so the count is 1 + 2 + 4 = 7 and setTextStyle is chosen; a typeface alone gives 4
        // and only sets link text.
        if (verticalMotion >= 0.25 && verticalMotion <= 999.75) {
            count++;
        }

        if (italic || bold) {
            count += 2;
        }

        if (typefaceCode >= 0 && typefaceCode < 65536) {
            count += 4;
        }
        // Counts 5, 6 and 7 all include the typeface bit and reach setTextStyle, which receives
        // verticalMotion truncated to an int.
        if (count > 4) {
            composer.getFontHelper().setTextStyle(FontTables.getFontName(typefaceCode), this.bold, this.italic, (int) verticalMotion, this.opening);
        } else if (count == 4) {
            composer.getFontHelper().setLinkText(FontTables.getFontName(typefaceCode), this.opening);
        } else if (count == 3) {
            composer.getFontHelper().setParagraphFormat(italic, bold, verticalMotion, this.opening);
        } else if (count == 2) {
            composer.getFontHelper().setBorders(italic, bold, this.opening);
        } else if (count == 1) {
            composer.getFontHelper().setSpacing(verticalMotion, this.opening);
        }

        boolean isEnabled = true;

        // Pitch 1 turns the flags off; any other value, including the -10 default, leaves them on.
        if (pitch == 1) {
            isEnabled = false;
        }

        composer.getFontHelper().setFlags(isEnabled, opening);

        if (horizontalMotion >= 0.1f && horizontalMotion <= 576) {
            composer.getFontHelper().setIndent(horizontalMotion, this.opening);
        }

        // The -10 default lies outside -7..7, so the level is set only when consume has parsed a
        // weight in that range.
        if ((weight > -8) && (weight < 8)) {
            composer.getFontHelper().setLevel(weight);
        }

        composer.changeActiveHMI(opening);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(Token.escapeLabel);

        String prefix = "(s";
        if (!this.opening) {
            prefix = ")s";
        }
        builder.append(prefix);

        if (pitch != -10) {
            builder.append(pitch);
            builder.append("p");
        }

        if (horizontalMotion != -10) {
            builder.append(formatNumber(horizontalMotion, coarseFormat));
            builder.append("h");
        }

        if (verticalMotion != -10) {
            builder.append(formatNumber(verticalMotion, coarseFormat));
            builder.append("v");
        }

        if (styleCode != -10) {
            builder.append(styleCode);
            builder.append("s");
        }

        if (weight != -10) {
            builder.append(weight);
            builder.append("b");
        }

        if (typefaceCode != -10) {
            builder.append(typefaceCode);
            builder.append("T");
        }

        // the last parameter letter terminates the sequence and is upper case
        char last = builder.charAt(builder.length() - 1);
        // With no field set the builder ends with the "s" of the prefix, which becomes "S", giving
        // just the escape label and "(S".
        if (Character.isLowerCase(last)) {
            builder.replace(builder.length() - 1, builder.length(), String.valueOf(Character.toUpperCase(last)));
        }

        return builder.toString();
    }

    
    /**
     * Stores pitch 1 whatever value is passed; apply then passes false to setFlags and toString
     * writes "1p".
     */
    public final void setPitchFixed(int value) {
        this.pitch = 1;
    }

    
    public final void setVerticalMotion(float value) {
        this.verticalMotion = value;
    }

    public final void setTypeface(int value) {
        this.typefaceCode = value;
    }

    
    /**
     * Keeps styleCode in step with the flag, so toString writes "1s" for italic and "0s"
     * otherwise.
     */
    public final void setItalic(boolean value) {
        this.italic = value;
        if(italic) 
            this.styleCode = 1;
        else 
            this.styleCode = 0;
    }

    /**
     * Only the flag changes; weight, and so the toString output, stays as it was.
     */
    public final void setBold(boolean value) {
        this.bold = value;
    }
}
