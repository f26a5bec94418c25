/*
 * Holds four float box edges and is always typed REAL32_BOX.
 */
package aspose.pcl.attribute2;

public final class FloatBoxOperand extends AttributeValue {
    public FloatBoxOperand() {
        super(DataType.REAL32_BOX);
    }
    public float left;
    public float bottom;
    public float right;
    public float top;
}
