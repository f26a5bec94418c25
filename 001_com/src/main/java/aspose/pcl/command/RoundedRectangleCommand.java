/*
 * Parses the two numbers of an "RR" instruction and passes them to the plot's rectangle with both
 * flags true, the only command here to set both, then prints them back after "RR".
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class RoundedRectangleCommand extends Token {
    private float firstValue = -1.0737418E09F;
    private float secondValue = -1.0737418E09F;

    @Override
    public final int consume(String data) {
        if (data.length() > 2) {
            StringTokenizer st = new StringTokenizer(data.substring(2), ", +");
            // "RR 5 +10" splits on space and plus as well as on comma, giving 5 and 10; a missing
            // second number throws NoSuchElementException.
            this.firstValue = Float.parseFloat(st.nextToken());
            this.secondValue = Float.parseFloat(st.nextToken());
        }
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        composer.getPlot().rectangle(this.firstValue, this.secondValue, true, true);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RR");
        sb.append(formatNumber(this.firstValue, null));
        sb.append(',');
        sb.append(formatNumber(this.secondValue, null));
        sb.append(';');
        return sb.toString();
    }
}
