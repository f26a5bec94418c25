/*
 * Parses a "CF" instruction of one or two integers, passes both to the plot's clipFill, and prints
 * them back only when consume has set the inherited pending flag.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class ClipFillCommand extends Token {
    private int firstValue = -1;
    // -1073741825 marks an unset second value
    private int secondValue = -1073741825;

    @Override
    public final int consume(String data) {
        if (data.length() > 2) {
            StringTokenizer st = new StringTokenizer(data.substring(2), ", +");
            // The first integer is required; a missing token throws NoSuchElementException, and a
            // decimal such as "1.5" throws NumberFormatException because Integer.parseInt is used.
            this.firstValue = Integer.parseInt(st.nextToken());
            if (st.hasMoreTokens()) {
                this.secondValue = Integer.parseInt(st.nextToken());
            }
            // Marks that parameters were read; otherwise toString prints just "CF;".
            this.pending = true;
        }
        return 0;
    }

    public final void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public final void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }

    @Override
    public final void apply(Composer composer) {
        composer.getPlot().clipFill(this.firstValue, this.secondValue);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CF");
        if (this.pending) {
            sb.append(this.firstValue);
            // The second value prints only when it lies above the sentinel, giving "CF1,2;" rather
            // than "CF1;".
            if (this.secondValue > -1073741825) {
                sb.append(',');
                sb.append(this.secondValue);
            }
        }
        sb.append(';');
        return sb.toString();
    }
}
