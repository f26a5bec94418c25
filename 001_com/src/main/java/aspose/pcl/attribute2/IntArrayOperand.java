/*
 * Holds an int array under a data type that the caller chooses.
 */
package aspose.pcl.attribute2;

public final class IntArrayOperand extends AttributeValue {
    public IntArrayOperand(DataType dataType) {
        super(dataType);
    }
    public int[] values;
}
