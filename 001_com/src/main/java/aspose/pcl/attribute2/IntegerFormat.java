/*
 * Lists four integer encodings; `getValues` returns a fresh copy of them.
 */
package aspose.pcl.attribute2;

public enum IntegerFormat {
    UBYTE, SBYTE, UINT16, SINT16;
    public static IntegerFormat[] getValues() {
        return IntegerFormat.values().clone();
    }
}
