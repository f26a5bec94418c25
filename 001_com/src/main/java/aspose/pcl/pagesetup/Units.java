/*
 * Sets the current logical page's unit from the measure operand. If units-per-measure is also
 * given, it derives the page's line width and the canvas scale from it. Units-per-measure must
 * have equal X and Y parts, in float or integer pair form. That value is converted to points in
 * the page's new unit and stored as the line width, and the inverse point scale of that width is
 * set on the page canvas. Without a valid measure index nothing changes, even if units-per-measure
 * is present.
 */
package aspose.pcl.pagesetup;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.attribute2.FloatPairOperand;
import aspose.pcl.attribute2.FloatPointOperand;
import aspose.pcl.attribute2.IntOperand;
import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.Device;
import aspose.pcl.encoder.LengthUnit;
import aspose.pcl.encoder.PageCanvas;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.commands.BaseCommand;

public class Units extends BaseCommand {
    private AttributeValue measure;
    private AttributeValue unitsPerMeasure;

    @Override
    protected final void applyOperand(AttributeValue attribute) {
        if (attribute.getAttributeId().equals(AttributeId.Measure)) {
            measure = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.UnitsPerMeasure)) {
            unitsPerMeasure = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.ErrorReport)) {
        }
    }

    @Override
    public final void apply(Composer composer) {
        Device page = composer.getCurrentLogicalPage();
        if (measure != null) {
            // The measure operand is cast directly to IntOperand, so any other operand type here
            // throws ClassCastException.
            int unitIndex = ((IntOperand) measure).value;
            // The value indexes LengthUnit.getAll(); an index outside the array skips the whole
            // update.
            if (unitIndex >= 0 && unitIndex < LengthUnit.getAll().length) {
                LengthUnit unit = LengthUnit.getAll()[unitIndex];
                // The unit is set before the conversion below, so page.getUnit() there returns
                // this new unit.
                page.setUnit(unit);

                if (unitsPerMeasure != null) {
                    float resolution;
                    if (unitsPerMeasure instanceof FloatPairOperand) {
                        float xRes = ((FloatPairOperand) unitsPerMeasure).xCoord;
                        float yRes = ((FloatPairOperand) unitsPerMeasure).yCoord;
                        // Only equal X and Y values are accepted. For example, 600 by 600 gives a
                        // resolution of 600, while 600 by 300 throws.
                        if (xRes != yRes) {
                            throw new UnsupportedOperationException("Different X and Y resolutions" +
                                    " are unsupported in PCL file parsing. X = " + xRes + ", Y = " + yRes);
                        } else {
                            resolution = xRes;
                            System.out.println("Real32 units per measure: " + resolution);
                        }
                    } else if (unitsPerMeasure instanceof FloatPointOperand) {
                        // This is the integer pair form; the int is widened to float when it is
                        // assigned to resolution.
                        int xRes = ((FloatPointOperand) unitsPerMeasure).xCoord;
                        int yRes = ((FloatPointOperand) unitsPerMeasure).yCoord;
                        if (xRes != yRes) {
                            throw new UnsupportedOperationException("Different X and Y resolutions" +
                                    " are unsupported in PCL file parsing. X = " + xRes + ", Y = " + yRes);
                        } else {
                            resolution = xRes;
                        }
                    } else {
                        // Any operand other than the two pair types is rejected, and the message
                        // names its data type.
                        throw new IllegalArgumentException("UnitsPerMeasure attribute must has" +
                                " REAL32_XY or UINT16_XY value type, but has: " + unitsPerMeasure.getDataType().name());
                    }
                    page.setLineWidth(LayoutMath.toPointsByUnit(resolution, page.getUnit()));
                    // The scale is computed from the line width just stored, so these two steps
                    // must stay in this order. The cast below throws if the current logical page
                    // is not a PageCanvas.
                    float scale = LayoutMath.inversePointScale(page.getLineWidth());
                    ((PageCanvas) composer.getCurrentLogicalPage()).setScale(scale);
                }

            }
        }
    }
}
