/*
 * Holds a single float and is always typed REAL32.
 */
package aspose.pcl.attribute2;

public final class FloatOperand extends AttributeValue {
    public FloatOperand() {
        super(DataType.REAL32);
    }
    public float value;
}
