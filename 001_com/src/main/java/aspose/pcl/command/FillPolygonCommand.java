/*
 * Reads the fill rule of an "FP" instruction and has the plot draw its polygon filled with that
 * rule, even-odd when none is given.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.FillRule;
import aspose.pcl.token.Token;

public class FillPolygonCommand extends Token {
    private FillRule fillRule = FillRule.evenodd;

    @Override
    public final int consume(String data) {
        if (data.length() > 2) {
            // Only the character after "FP" is read as the rule's index, so "FP1" picks
            // copyValues()[1]; a non-digit throws NumberFormatException.
            int val = Integer.parseInt(String.valueOf(data.charAt(2)));
            this.fillRule = FillRule.copyValues()[val];
        }
        return 0;
    }

    public final void setFillRule(FillRule fillRule) {
        this.fillRule = fillRule;
    }

    @Override
    public final void apply(Composer composer) {
        composer.getPlot().drawPolygon(true, this.fillRule);
    }

    @Override
    public String toString() {
        return "FP" + String.valueOf(this.fillRule.ordinal()) + ";";
    }
}
