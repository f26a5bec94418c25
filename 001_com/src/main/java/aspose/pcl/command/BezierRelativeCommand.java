/*
 * Parses like the "BZ" command but for "BR": the numbers are collected into an array and passed to
 * the plot's bezier with the flag true.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class BezierRelativeCommand extends Token {
    private float[] points;

    @Override
    public final int consume(String data) {
        if (data.length() > 2) {
            StringTokenizer st = new StringTokenizer(data.substring(2), ", +");
            // One slot per token; a bare "BR" leaves points null, and apply passes that on
            // unchanged.
            this.points = new float[st.countTokens()];
            int index = 0;
            while (st.hasMoreTokens()) {
                this.points[index++] = Float.parseFloat(st.nextToken());
            }
        }
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        composer.getPlot().bezier(this.points, true);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BR");
        if (this.points != null) {
            for (float v : this.points) {
                sb.append(formatNumber(v, null));
                sb.append(',');
            }
            // Removes the comma after the final value.
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(';');
        return sb.toString();
    }
}
