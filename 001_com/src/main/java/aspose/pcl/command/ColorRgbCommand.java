/*
 * Holds up to six numbers of a "CR" instruction as minimum and maximum red, green and blue, writes
 * them into the plot's color range on apply, and prints the given ones back. Each field starts at
 * Short.MIN_VALUE - 1, which is -32769, and apply and toString both treat that value as absent.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class ColorRgbCommand extends Token {
    private float first = Short.MIN_VALUE - 1;
    private float second = Short.MIN_VALUE - 1;
    private float third = Short.MIN_VALUE - 1;
    private float fourth = Short.MIN_VALUE - 1;
    private float fifth = Short.MIN_VALUE - 1;
    private float sixth = Short.MIN_VALUE - 1;

    @Override
    public final int consume(String data) {
        if (data.length() > 2) {
            // Unlike the other commands, only comma and space split the values; Float.parseFloat
            // still accepts a leading sign. Values fill the fields in order, so "CR0,100" sets
            // only the red pair.
            StringTokenizer st = new StringTokenizer(data.substring(2), ", ");
            if (st.hasMoreTokens()) {
                this.first = Float.parseFloat(st.nextToken());
            }
            if (st.hasMoreTokens()) {
                this.second = Float.parseFloat(st.nextToken());
            }
            if (st.hasMoreTokens()) {
                this.third = Float.parseFloat(st.nextToken());
            }
            if (st.hasMoreTokens()) {
                this.fourth = Float.parseFloat(st.nextToken());
            }
            if (st.hasMoreTokens()) {
                this.fifth = Float.parseFloat(st.nextToken());
            }
            if (st.hasMoreTokens()) {
                this.sixth = Float.parseFloat(st.nextToken());
            }
        }
        return 0;
    }

    // Values outside the accepted range fall back to the default range 0..255
    @Override
    public final void apply(Composer composer) {
        // A value counts only when it lies strictly between -32769 and 32769; for "CR0,100" red
        // becomes 0..100, while green and blue take their 0 and 255 limits.
        if (this.first > Short.MIN_VALUE - 1 && this.first < 32769.0F) {
            composer.getPlot().getColorRange().minRed = this.first;
        } else {
            composer.getPlot().getColorRange().minRed = 0;
        }
        if (this.second > Short.MIN_VALUE - 1 && this.second < 32769.0F) {
            composer.getPlot().getColorRange().maxRed = this.second;
        } else {
            composer.getPlot().getColorRange().maxRed = 255;
        }
        if (this.third > Short.MIN_VALUE - 1 && this.third < 32769.0F) {
            composer.getPlot().getColorRange().minGreen = this.third;
        } else {
            composer.getPlot().getColorRange().minGreen = 0;
        }
        if (this.fourth > Short.MIN_VALUE - 1 && this.fourth < 32769.0F) {
            composer.getPlot().getColorRange().maxGreen = this.fourth;
        } else {
            composer.getPlot().getColorRange().maxGreen = 255;
        }
        if (this.fifth > Short.MIN_VALUE - 1 && this.fifth < 32769.0F) {
            composer.getPlot().getColorRange().minBlue = this.fifth;
        } else {
            composer.getPlot().getColorRange().minBlue = 0;
        }
        if (this.sixth > Short.MIN_VALUE - 1 && this.sixth < 32769.0F) {
            composer.getPlot().getColorRange().maxBlue = this.sixth;
        } else {
            composer.getPlot().getColorRange().maxBlue = 255;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CR");
        // Fields use StringBuilder's float form, so "CR0,100" prints as "CR0.0,100.0;".
        if (this.first > Short.MIN_VALUE - 1) {
            sb.append(this.first);
        }
        // Each later field writes its comma before itself, so if the first field is absent but the
        // second is present, the output starts with "CR,".
        if (this.second > Short.MIN_VALUE - 1) {
            sb.append(',');
            sb.append(this.second);
        }
        if (this.third > Short.MIN_VALUE - 1) {
            sb.append(',');
            sb.append(this.third);
        }
        if (this.fourth > Short.MIN_VALUE - 1) {
            sb.append(',');
            sb.append(this.fourth);
        }
        if (this.fifth > Short.MIN_VALUE - 1) {
            sb.append(',');
            sb.append(this.fifth);
        }
        if (this.sixth > Short.MIN_VALUE - 1) {
            sb.append(',');
            sb.append(this.sixth);
        }
        sb.append(';');
        return sb.toString();
    }
}
