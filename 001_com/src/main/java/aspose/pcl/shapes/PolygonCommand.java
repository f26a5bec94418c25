/*
 * Turns a polygon command's points into a Bezier call on the plot renderer. The points come either
 * from the embedded data or from a single EndPoint operand. applyOperand first keeps the last
 * value of each operand kind; apply then picks a source and draws only if it got values.
 */
package aspose.pcl.shapes;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.attribute2.IntegerFormat;
import aspose.pcl.binary.AttributeReader;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.CanvasRenderer;

public class PolygonCommand extends BaseCommand
{
    /**
     * end point used when no embedded point data is available.
     */
    private AttributeValue endPoint;
    /**
     * specifies the number of points in the PolygonCommand command.
     */
    private AttributeValue numberOfPoints;
    /**
     * specifies the data type of the point coordinates in the embedded data.
     */
    private AttributeValue pointType;


    @Override
    public final void apply(Composer composer)
    {
        float[] values = null;
        if ((numberOfPoints != null) && (pointType != null) && (data != null))
        {
            int intNumberOfPoints = getIntValue(numberOfPoints);
            int intPointType = getIntValue(pointType);
            // Embedded data needs a positive point count, a point type that indexes IntegerFormat,
            // and 2 or 4 bytes per point by integer division; e.g. 3 points in 12 bytes gives 4
            // and yields 6 floats. If a check fails, nothing is drawn.
            if (intNumberOfPoints > 0 && intPointType >= 0 && intPointType < IntegerFormat.getValues().length &&
                ((data.length / intNumberOfPoints == 2) || (data.length / intNumberOfPoints == 4)))
            {
                values = AttributeReader.convertToFloats(data, intNumberOfPoints * 2, IntegerFormat.getValues()[intPointType]);
            }
        }
        else if (endPoint != null)
        {
            values = getPointValues(endPoint);
        }
        if (values != null)
            ((CanvasRenderer)composer.getPlot()).addBezier(values, true);
    }


    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
        if (attribute.getAttributeId().equals(AttributeId.EndPoint))
            endPoint = attribute;
        else if (attribute.getAttributeId().equals(AttributeId.NumberOfPoints))
            numberOfPoints = attribute;
        else if (attribute.getAttributeId().equals(AttributeId.PointType))
            pointType = attribute;
    }
}
