/*
 * Holds a float array and is always typed REAL32_ARRAY.
 */
package aspose.pcl.attribute2;

public final class FloatArrayOperand extends AttributeValue {
    public FloatArrayOperand() {
        super(DataType.REAL32_ARRAY);
    }
    public float[] values;
}
