/*
 * Reads the numbers of an "IP" instruction into an array, passes them to the plot's inputPoints
 * with the flag false, and prints them back in order.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class PolylineCommand extends Token {
    private float[] points;

    @Override
    public final int consume(String data) {
        if (data.length() > 2) {
            StringTokenizer st = new StringTokenizer(data.substring(2), ", +");
            // The array is sized by the token count, so "IP0,0,100,100" fills four slots; a bare
            // "IP" keeps points null, and toString then prints "IP;".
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
        composer.getPlot().inputPoints(this.points, false);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("IP");
        if (this.points != null) {
            for (float v : this.points) {
                sb.append(formatNumber(v, null));
                sb.append(',');
            }
            // Removes the comma after the last value.
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(';');
        return sb.toString();
    }
}
