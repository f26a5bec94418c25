/*
 * Parses the two numbers of an "ER" instruction and draws through the plot's rectangle with the
 * flags true and false, printing the numbers back as "ER" text.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class EllipseCommand extends Token {
    private float firstValue = -1.0737418E09F;
    private float secondValue = -1.0737418E09F;

    @Override
    public final int consume(String data) {
        if (data.length() > 2) {
            StringTokenizer st = new StringTokenizer(data.substring(2), ", +");
            this.firstValue = Float.parseFloat(st.nextToken());
            this.secondValue = Float.parseFloat(st.nextToken());
        }
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        // Drawing is skipped when either value is still at its initial default, so a bare "ER"
        // draws nothing, while "ER" with two numbers above that default draws.
        if (this.firstValue > -1.0737418E09F && this.secondValue > -1.0737418E09F) {
            composer.getPlot().rectangle(this.firstValue, this.secondValue, true, false);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ER");
        sb.append(formatNumber(this.firstValue, null));
        sb.append(',');
        sb.append(formatNumber(this.secondValue, null));
        sb.append(';');
        return sb.toString();
    }
}
