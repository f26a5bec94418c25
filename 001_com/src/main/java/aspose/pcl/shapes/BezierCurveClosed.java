/*
 * Builds a flat x,y coordinate array from its operands and adds it to the composer's plot as path
 * data with the flag true. Coordinates come either from an embedded data block described by a
 * point count and a point type, or from two control points plus an end point. Apart from that
 * flag, it behaves the same way as the open Bezier command.
 */
package aspose.pcl.shapes;

import aspose.pcl.binary.AttributeReader;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.attribute2.IntegerFormat;
import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.CanvasRenderer;
import aspose.pcl.commands.BaseCommand;

public class BezierCurveClosed extends BaseCommand {
    private AttributeValue controlPoint1;
    private AttributeValue controlPoint2;
    private AttributeValue endPoint;
    private AttributeValue numberOfPoints;
    private AttributeValue pointType;

    @Override
    public final void apply(Composer composer) {
        float[] source = null;
        // The data-block form takes precedence. If its three operands are set but fail the checks,
        // source stays null and the explicit points are not used.
        if (numberOfPoints != null && pointType != null && data != null) {
            int nPoints = getIntValue(numberOfPoints);
            int pointIndex = getIntValue(pointType);

            // Integer division must give 2 or 4 bytes per point: 8 bytes for 2 points gives 4 and
            // passes, while 10 bytes for 4 points gives 2 and also passes. The point type must
            // index IntegerFormat.getValues().
            if (nPoints > 0 && pointIndex >= 0 && pointIndex < IntegerFormat.getValues().length
                    && (data.length / nPoints == 2 || data.length / nPoints == 4)) {
                // Two numbers are requested per point, so 4 points ask for 8 coordinates.
                source = AttributeReader.convertToFloats(data, nPoints << 1, IntegerFormat
                        .getValues()[pointIndex]);
            }
        } else if (controlPoint1 != null && controlPoint2 != null && endPoint != null) {
            // The array holds six values: control point 1, control point 2, then the end point,
            // each stored as x followed by y.
            source = new float[6];
            float[] point1;
            point1 = getPointValues(controlPoint1);
            source[0] = point1[0];
            source[1] = point1[1];

            float[] point2;
            point2 = getPointValues(controlPoint2);
            source[2] = point2[0];
            source[3] = point2[1];

            float[] point3;
            point3 = getPointValues(endPoint);
            source[4] = point3[0];
            source[5] = point3[1];
        }

        // Nothing is added when neither form produced coordinates.
        if (source != null) {
            ((CanvasRenderer) composer.getPlot()).addPathData(source, true);
        }
    }

    @Override
    protected final void applyOperand(AttributeValue attribute) {
        if (attribute.getAttributeId().equals(AttributeId.ControlPoint1)) {
            controlPoint1 = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.ControlPoint2)) {
            controlPoint2 = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.EndPoint)) {
            endPoint = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.NumberOfPoints)) {
            numberOfPoints = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.PointType)) {
            pointType = attribute;
        }
    }
}
