/*
 * Sets the transform's scale for a PDF composer. It does this either by multiplying in an explicit
 * PageScale pair or by deriving new scales from a Measure unit and a UnitsPerMeasure pair,
 * measured against the current logical page. Operands are collected first by applyOperand, then
 * apply picks one of the two paths and ends the current plot.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.encoder.LengthUnit;
import aspose.pcl.encoder.PageCanvas;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.attribute2.IntOperand;

public class PageScaleCommand extends BaseCommand {
    private AttributeValue pageScale;
    private AttributeValue measure;
    private AttributeValue unitsPerMeasure;

    @Override
    public final void apply(Composer composer) {
        Pcl6PdfComposer c = (Pcl6PdfComposer) composer;
        PageCanvas currentPage = composer.getCurrentLogicalPage();
        // PageScale takes priority. If it is present, Measure and UnitsPerMeasure are ignored even
        // if they were supplied.
        if (pageScale != null) {
            float[] pageScaleValues = getPointValues(pageScale);
            // This multiplies into the existing scale. A scaleX of 2 and a PageScale x of 1.5 give
            // 3.
            c.getGraphicsState().transform.scaleX *= pageScaleValues[0];
            c.getGraphicsState().transform.scaleY *= pageScaleValues[1];
            composer.endCurrentPlot(true);
        } else if (measure != null) {
            // The cast assumes an integer operand. A float Measure would throw ClassCastException
            // here.
            int measureNum = ((IntOperand) measure).value;
            // An out-of-range Measure index, or a Measure without UnitsPerMeasure, leaves the
            // scale unchanged and does not end the plot.
            if (measureNum >= 0 && measureNum < LengthUnit.getAll().length) {
                LengthUnit units = LengthUnit.getAll()[measureNum];
                if (unitsPerMeasure != null) {
                    float[] unitsPerMeasureValues = getPointValues(unitsPerMeasure);
                    // Each axis scale is the page's getLineWidth() value divided by the operand
                    // converted to points in the chosen unit. These scales replace the previous
                    // ones rather than multiply them.
                    float scaleX = currentPage.getLineWidth() / LayoutMath.toPointsByUnit(unitsPerMeasureValues[0], units);
                    float scaleY = currentPage.getLineWidth() / LayoutMath.toPointsByUnit(unitsPerMeasureValues[1], units);
                    c.getGraphicsState().transform.scaleX = scaleX;
                    c.getGraphicsState().transform.scaleY = scaleY;
                    composer.endCurrentPlot(true);
                }
            }
        }
    }

    @Override
    protected final void applyOperand(AttributeValue parameter) {
        if (parameter.getAttributeId().equals(AttributeId.PageScale)) {
            pageScale = parameter;
        }
        if (parameter.getAttributeId().equals(AttributeId.Measure)) {
            measure = parameter;
        }
        if (parameter.getAttributeId().equals(AttributeId.UnitsPerMeasure)) {
            unitsPerMeasure = parameter;
        }
    }
}
