/*
 * Does the same as the "WG" command but for "EW": three required numbers and an optional fourth
 * are read, the first three reach the plot's wedge with the flag false, and all are printed back.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class EllipseWidthCommand extends Token {
    private float first = -1.0737418E09F;
    private float second = Short.MIN_VALUE;
    private float third = -361;
    private float fourth = 5;

    @Override
    public final int consume(String data) {
        if (data.length() > 2) {
            // A '+' counts as a separator, so "EW+10,0,90" reads as 10, 0 and 90; a number that
            // can't be parsed throws NumberFormatException.
            StringTokenizer st = new StringTokenizer(data.substring(2), ", +");
            this.first = Float.parseFloat(st.nextToken());
            this.second = Float.parseFloat(st.nextToken());
            this.third = Float.parseFloat(st.nextToken());
            if (st.hasMoreTokens()) this.fourth = Float.parseFloat(st.nextToken());
        }
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        composer.getPlot().wedge(this.first, this.second, this.third, false);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("EW");
        sb.append(formatNumber(this.first, null));
        sb.append(',');
        sb.append(formatNumber(second, null));
        sb.append(',');
        sb.append(formatNumber(third, null));
        // With its default of 5, the fourth value is printed unless a value of -1 or lower was
        // parsed.
        if (fourth > -1) {
            sb.append(',');
            sb.append(formatNumber(fourth, null));
        }
        sb.append(';');
        return sb.toString();
    }
}
