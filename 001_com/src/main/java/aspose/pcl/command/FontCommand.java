/*
 * Parses an "FT" instruction of a required integer mode and up to two optional numbers, passes
 * them to the plot's fillType, and prints the given ones back once consume has set pending.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class FontCommand extends Token {
    private int mode = 0;
    private float firstValue = -1;
    private float secondValue = Short.MIN_VALUE - 1;

    @Override
    public final int consume(String data) {
        if (data.length() > 2) {
            StringTokenizer st = new StringTokenizer(data.substring(2), ", +");
            this.mode = Integer.parseInt(st.nextToken());
            if (st.hasMoreTokens()) this.firstValue = Float.parseFloat(st.nextToken());
            if (st.hasMoreTokens()) this.secondValue = Float.parseFloat(st.nextToken());
            this.pending = true;
        }
        return 0;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setFirstValue(float firstValue) {
        this.firstValue = firstValue;
    }

    public final void setSecondValue(float secondValue) {
        this.secondValue = secondValue;
    }

    @Override
    public final void apply(Composer composer) {
        float value = this.secondValue;
        // The default of -32769 is below Short.MIN_VALUE, so an absent second value reaches
        // fillType as 0, while a parsed -32768 passes through unchanged.
        if (this.secondValue < Short.MIN_VALUE) value = 0;
        composer.getPlot().fillType(this.mode, this.firstValue, value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FT");
        if (this.pending) {
            sb.append(this.mode);
            // Each optional value is printed only when it is above its default, so "FT3,45" comes
            // back as the mode 3, one comma, then 45 in formatNumber's form.
            if (this.firstValue > -1) {
                sb.append(',');
                sb.append(formatNumber(this.firstValue, null));
            }
            if (this.secondValue > Short.MIN_VALUE - 1) {
                sb.append(',');
                sb.append(formatNumber(this.secondValue, null));
            }
        }
        sb.append(';');
        return sb.toString();
    }
}
