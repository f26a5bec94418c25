/*
 * Reads a "BZ" list of numbers into one array, passes it to the plot's bezier with the flag false,
 * and prints it back in the same order.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class BezierCurveCommand extends Token {
    private float[] points;

    @Override
    public final int consume(String data) {
        if (data.length() > 2) {
            StringTokenizer st = new StringTokenizer(data.substring(2), ", +");
            // The array is sized by the token count, so "BZ1,2,3,4" fills four slots; with no
            // numbers after the mnemonic, points stays null.
            this.points = new float[st.countTokens()];
            int index = 0;
            while (st.hasMoreTokens()) {
                this.points[index++] = Float.parseFloat(st.nextToken());
            }
        }
        return 0;
    }

    public final void setPoints(float[] points) {
        this.points = points;
    }

    @Override
    public final void apply(Composer composer) {
        composer.getPlot().bezier(this.points, false);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BZ");
        if (this.points != null) {
            for (float v : this.points) {
                sb.append(formatNumber(v, null));
                sb.append(',');
            }
            // Removes the comma after the last value, so the output ends like "BZ1,2,3,4;" rather
            // than with ",;".
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(';');
        return sb.toString();
    }
}
