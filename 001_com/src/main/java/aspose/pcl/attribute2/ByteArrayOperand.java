/*
 * Holds a raw byte array under a data type that the caller chooses.
 */
package aspose.pcl.attribute2;

public final class ByteArrayOperand extends AttributeValue {
    public ByteArrayOperand(DataType dataType) {
        super(dataType);
    }

    public byte[] data;
}
