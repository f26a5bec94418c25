/*
 * Holds four integer box edges under a data type that the caller chooses.
 */
package aspose.pcl.attribute2;

public final class FloatRectOperand extends AttributeValue {
    public FloatRectOperand(DataType dataType) {
        super(dataType);
    }
    public int left;
    public int bottom;
    public int right;
    public int top;
}
