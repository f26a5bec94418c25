/*
 * Parses a "CI" instruction of one or two numbers and passes both to the plot's circle call, with
 * the defaults filling in for any that were not given.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class ColorIndexCommand extends Token {
    private float firstValue = -1.0737418E09F;
    private float secondValue = -1;

    @Override
    public final int consume(String data) {
        if (data.length() > 2) {
            StringTokenizer st = new StringTokenizer(data.substring(2), ", +");
            this.firstValue = Float.parseFloat(st.nextToken());
            // The second number is optional and otherwise keeps its default of -1.
            if (st.hasMoreTokens()) {
                this.secondValue = Float.parseFloat(st.nextToken());
            }
        }
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        composer.getPlot().circle(this.firstValue, this.secondValue);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CI");
        sb.append(formatNumber(this.firstValue, null));
        // Only a second value above -1 is printed, so "CI5" comes back with no comma and no second
        // field.
        if (this.secondValue > -1) {
            sb.append(',');
            sb.append(formatNumber(this.secondValue, null));
        }
        sb.append(';');
        return sb.toString();
    }
}
