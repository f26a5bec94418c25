/*
 * Gathers line-path operands and passes the resulting coordinate array to the composer's plot
 * through addBezier with the flag false. Points come from an embedded data block sized by a point
 * count and point type, or, when those are not all present, from a single end point.
 */
package aspose.pcl.shapes;

import aspose.pcl.binary.AttributeReader;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.attribute2.IntegerFormat;
import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.CanvasRenderer;
import aspose.pcl.commands.BaseCommand;

public class Polyline extends BaseCommand {
    private AttributeValue endPoint;
    private AttributeValue numberOfPoints;
    private AttributeValue pointType;

    @Override
    public final void apply(Composer composer) {
        float[] source = null;
        // The data-block form takes precedence. If its operands are all set but fail the checks,
        // the end point is not used and nothing is drawn.
        if (numberOfPoints != null && pointType != null && data != null) {
            int nPoints = getIntValue(numberOfPoints);
            int pointIndex = getIntValue(pointType);

            // Integer division must give 2 or 4 bytes per point: 6 bytes for 3 points gives 2 and
            // passes, 5 bytes gives 1 and fails.
            if (nPoints > 0 && pointIndex >= 0 && pointIndex < IntegerFormat.getValues().length
                    && (data.length / nPoints == 2 || data.length / nPoints == 4)) {
                source = AttributeReader.convertToFloats(data, nPoints << 1,
                        IntegerFormat.getValues()[pointIndex]);
            }
        } else if (endPoint != null) {
            // The end point's values from getPointValues are passed on unchanged.
            source = getPointValues(endPoint);
        }

        if (source != null) {
            ((CanvasRenderer) composer.getPlot()).addBezier(source, false);
        }
    }

    @Override
    protected final void applyOperand(AttributeValue attribute) {
        if (attribute.getAttributeId().equals(AttributeId.EndPoint)) {
            endPoint = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.NumberOfPoints)) {
            numberOfPoints = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.PointType)) {
            pointType = attribute;
        }
    }
}
