/*
 * Holds a single int under a data type that the caller chooses.
 */
package aspose.pcl.attribute2;

public final class IntOperand extends AttributeValue {
    public IntOperand(DataType dataType) {
        super(dataType);
    }
    public int value;
}
