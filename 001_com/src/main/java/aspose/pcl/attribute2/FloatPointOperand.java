/*
 * Holds an integer x/y pair under a data type that the caller chooses.
 */
package aspose.pcl.attribute2;

public final class FloatPointOperand extends AttributeValue {
    public FloatPointOperand(DataType dataType) {
        super(dataType);
    }
    public int xCoord;
    public int yCoord;
}
