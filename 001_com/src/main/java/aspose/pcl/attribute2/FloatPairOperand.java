/*
 * Holds a float x/y pair and is always typed REAL32_XY.
 */
package aspose.pcl.attribute2;

public final class FloatPairOperand extends AttributeValue {
    public FloatPairOperand() {
        super(DataType.REAL32_XY);
    }
    public float xCoord;
    public float yCoord;
}
