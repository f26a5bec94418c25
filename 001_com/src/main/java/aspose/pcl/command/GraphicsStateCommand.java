/*
 * Parses "code,value" pairs into seven pen fields, writes them back out under a label the caller
 * chooses, and on apply turns them into font calls on the plot. Codes 1 to 7 fill cap, join,
 * miterLimit, scale, dashStyle, dashCount and colorIndex, and -10 in any of these means not given.
 * Subclasses supply isDefaultPen, and its result is passed to every font call that accepts it.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.FontTables;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public abstract class GraphicsStateCommand extends Token {
    private int cap = -10;
    private int join = -10;
    private float miterLimit = -10;
    private float scale = -10;
    private int dashStyle = -10;
    private int dashCount = -10;
    private int colorIndex = -10;
    /**
     * These two flags drive the style part of apply; consume only ever turns them on, while the
     * setters below can also turn them off.
     */
    private boolean dashEnabled = false;
    private boolean capEnabled = false;

    // Parses "kind,value" pairs
    @Override
    public final int consume(String data) {

        if (data.length() > 2) {
            // Space and comma both split the values, so "1,2 7,4" reads as cap 2 and colorIndex 4.
            StringTokenizer st = new StringTokenizer(data.substring(2), " ,");
            while (st.hasMoreTokens()) {
                int code = Integer.parseInt(st.nextToken());
                // Each code needs a value after it, so an odd token count throws
                // NoSuchElementException; pairs with codes outside 1..7 are read and then ignored.
                float value = Float.parseFloat(st.nextToken());
                switch (code) {
                    case 1:
                        this.cap = (int) value;
                        break;
                    case 2:
                        this.join = (int) value;
                        break;
                    case 3:
                        this.miterLimit = value;
                        break;
                    case 4:
                        this.scale = value;
                        break;
                    case 5:
                        this.dashStyle = (int) value;
                        // A dash style of 1 turns dashEnabled on, and any other value leaves the
                        // flag unchanged; for code 6 below, a count from 1 to 7 turns capEnabled
                        // on.
                        if (this.dashStyle == 1) this.dashEnabled = true;
                        break;
                    case 6:
                        this.dashCount = (int) value;
                        if (this.dashCount > 0 && this.dashCount < 8) this.capEnabled = true;
                        break;
                    case 7:
                        this.colorIndex = (int) value;
                        break;
                    default:
                        break;
                }
            }
            this.pending = true;
        }

        return 0;
    }

    public abstract boolean isDefaultPen();

    /**
     * Only fields not at -10 are written, each as its code, a comma and its value, in code order.
     * Example: cap 2 and join 1 give the label followed by "1,2,2,1;". Without pending, only the
     * label and ";" are written.
     */
    public final String serialize(String crGsLabel) {
        StringBuilder sb = new StringBuilder(crGsLabel);
        if (this.pending) {
            if (this.cap != -10) {
                sb.append(1);
                sb.append(',');
                sb.append(this.cap);
                sb.append(',');
            }
            if (this.join != -10) {
                sb.append(2);
                sb.append(',');
                sb.append(this.join);
                sb.append(',');
            }
            if (this.miterLimit != -10) {
                sb.append(3);
                sb.append(',');
                sb.append(formatNumber(this.miterLimit, fineFormat));
                sb.append(',');
            }
            if (this.scale != -10) {
                sb.append(4);
                sb.append(',');
                sb.append(formatNumber(this.scale, fineFormat));
                sb.append(',');
            }
            if (this.dashStyle != -10) {
                sb.append(5);
                sb.append(',');
                sb.append(this.dashStyle);
                sb.append(',');
            }
            if (this.dashCount != -10) {
                sb.append(6);
                sb.append(',');
                sb.append(this.dashCount);
                sb.append(',');
            }
            if (this.colorIndex != -10) {
                sb.append(7);
                sb.append(',');
                sb.append(this.colorIndex);
            }
            char lastChar;
            // A trailing comma is left whenever colorIndex was not written, so it is removed here.
            if ((lastChar = sb.charAt(sb.length() - 1)) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        sb.append(';');
        return sb.toString();
    }

    public final void resetJoin(int value) {
        // Sets join to 1, which makes apply pass false to setSpacing.
        this.join = 1;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public final void setDashEnabled(boolean dashEnabled) {
        this.dashEnabled = dashEnabled;
        // Keeps dashStyle in step with the flag: 1 when on and 0 when off.
        if (this.dashEnabled) {
            this.dashStyle = 1;
        } else {
            this.dashStyle = 0;
        }
    }

    public final void setCapEnabled(boolean capEnabled) {
        this.capEnabled = capEnabled;
        // Keeps dashCount in step with the flag: 3 when on, which lies in the range apply forwards
        // to setStrokeWeight, and 0 when off.
        if (this.capEnabled) {
            this.dashCount = 3;
        } else {
            this.dashCount = 0;
        }
    }

    @Override
    public final void apply(Composer composer) {

        // score: 1 = scale given, 2 = style flags set, 4 = color index given
        int score = 0;
        // The scale test accepts values from 0 up to just under Short.MAX_VALUE + 1, so the
        // default of -10 never counts.
        if (this.scale >= 0 && this.scale <= Short.MAX_VALUE + 0.9999) score++;
        if (this.dashEnabled || this.capEnabled) score += 2;
        // colorIndex counts only in 0..65535, and it is then turned into a typeface name through
        // FontTables.getFontName.
        if (this.colorIndex >= 0 && this.colorIndex < 65536) score += 4;
        // Scores of 5 and 7 both go to select, which sets typeface, flags and height together; for
        // 5 both flags are false. Example: scale 12 and colorIndex 4 give 1 + 4 = 5.
        if (score > 4) {
            if (score == 6) {
                // No height given: set typeface and style so the current height is kept.
                composer.getPlot().getFont().setTypeface(FontTables.getFontName(this.colorIndex), isDefaultPen());
                composer.getPlot().getFont().setStyle(this.dashEnabled, this.capEnabled, isDefaultPen());
            } else {
                composer.getPlot().getFont().select(FontTables.getFontName(this.colorIndex), this.capEnabled, this.dashEnabled, (int) this.scale, isDefaultPen());
            }
        } else {
            if (score == 4) {
                composer.getPlot().getFont().setTypeface(FontTables.getFontName(this.colorIndex), isDefaultPen());
            } else {
                if (score == 3) {
                    composer.getPlot().getFont().setStyleAndHeight(this.dashEnabled, this.capEnabled, this.scale, isDefaultPen());
                } else {
                    if (score == 2) {
                        composer.getPlot().getFont().setStyle(this.dashEnabled, this.capEnabled, isDefaultPen());
                    } else {
                        // A score of 0, when nothing valid was given, makes no typeface, style or
                        // height call.
                        if (score == 1) {
                            composer.getPlot().getFont().setHeight(this.scale, isDefaultPen());
                        }
                    }
                }
            }
        }

        boolean roundedCapsAndJoins = true;
        // Spacing is set on every apply: true unless join is exactly 1.
        if (this.join == 1) roundedCapsAndJoins = false;
        composer.getPlot().getFont().setSpacing(roundedCapsAndJoins, isDefaultPen());

        // miterLimit reaches setPitch only between 0.1 and 576, so the default of -10 is skipped.
        if (this.miterLimit >= 0.1F && this.miterLimit <= 48 * 12) {
            composer.getPlot().getFont().setPitch(this.miterLimit, isDefaultPen());
        }
        // dashCount must lie in -7..7, so the -10 default is skipped, while a count of 0 is still
        // forwarded.
        if (this.dashCount > -8 && this.dashCount < 8) {
            composer.getPlot().getFont().setStrokeWeight(this.dashCount);
        }
    }
}
