/*
 * Collects the dash-pattern, dash-offset and solid-line operands, then on apply sets the graphics
 * state's dash style. A dash array of any supported numeric type is turned into floats and wrapped
 * in an Outline, with an optional offset. When no array arrived but a solid-line operand did, the
 * dash style is set to null. With neither operand the graphics state is left untouched.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.attribute2.ByteArrayOperand;
import aspose.pcl.attribute2.FloatArrayOperand;
import aspose.pcl.attribute2.IntArrayOperand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.drawing.Outline;
import aspose.pcl.commands.BaseCommand;

public class LineDash extends BaseCommand {
    private AttributeValue dashArray;
    private AttributeValue dashOffset;
    private AttributeValue solidLine;

    @Override
    public final void apply(Composer composer) {
        // A dash array takes precedence: if both it and a solid-line operand were given, the
        // pattern is applied and the solid-line operand is ignored.
        if (dashArray != null) {
            float[] dashes;
            if (dashArray instanceof FloatArrayOperand) {
                dashes = ((FloatArrayOperand) dashArray).values;
            } else if (dashArray instanceof IntArrayOperand) {
                dashes = new float[((IntArrayOperand) dashArray).values.length];
                for (int i = 0; i < dashes.length; i++) {
                    dashes[i] = ((IntArrayOperand) dashArray).values[i];
                }
            } else if (dashArray instanceof ByteArrayOperand) {
                dashes = new float[((ByteArrayOperand) dashArray).data.length];
                for (int i = 0; i < dashes.length; i++) {
                    // Masking with 0xFF reads each byte as unsigned, so a stored byte of -56
                    // becomes a dash length of 200 rather than a negative one.
                    dashes[i] = ((ByteArrayOperand) dashArray).data[i] & 0xFF;
                }
            } else {
                // Any other operand type is rejected with an exception that names the attribute
                // and its actual data type.
                throw new IllegalArgumentException(dashArray.getAttributeId().name() + " must be a number" +
                        " (REAL32, SINT, UINT, UBYTE) array, but it is a " + dashArray.getDataType().name());
            }
            Outline dash = new Outline(dashes);
            if (dashOffset != null) {
                // The offset is optional; without it the Outline keeps whatever offset its
                // constructor gave it.
                dash.setDashOffset(getIntValue(dashOffset));
            }
            ((Pcl6PdfComposer)composer).getGraphicsState().dashStyle = dash;
        } else if (solidLine != null) {
            ((Pcl6PdfComposer)composer).getGraphicsState().dashStyle = null;
        }
    }

    @Override
    protected final void applyOperand(AttributeValue attribute) {
        if (attribute.getAttributeId().equals(AttributeId.LineDashStyle)) {
            dashArray = attribute;
        }
        if (attribute.getAttributeId().equals(AttributeId.DashOffset)) {
            dashOffset = attribute;
        }
        if (attribute.getAttributeId().equals(AttributeId.SolidLine)) {
            solidLine = attribute;
        }
    }
}
