/*
 * Lists the value data types, each paired with an integer tag code that `getCode` exposes.
 */
package aspose.pcl.attribute2;

public enum DataType {
    ATTR_UBYTE(0xF8),
    ATTR_UINT16(0xF9),
    EMBEDDED_DATA(0xFA),
    EMBEDDED_DATA_BYTE(0xFB),
    REAL32(0xC5),
    REAL32_ARRAY(0xCD),
    REAL32_BOX(0xE5),
    REAL32_XY(0xD5),
    /**
     * Unlike every other constant, SBYTE carries -1 instead of a tag code in the 0xC0 to 0xFB
     * range.
     */
    SBYTE(-1),
    SINT16(0xC3),
    SINT16_ARRAY(0xCB),
    SINT16_BOX(0xE3),
    SINT16_XY(0xD3),
    SINT32(0xC4),
    SINT32_ARRAY(0xCC),
    SINT32_BOX(0xE4),
    SINT32_XY(0xD4),
    UBYTE(0xC0),
    UBYTE_ARRAY(0xC8),
    UBYTE_BOX(0xE0),
    UBYTE_XY(0xD0),
    UINT16(0xC1),
    UINT16_ARRAY(0xC9),
    UINT16_BOX(0xE1),
    UINT16_XY(0xD1),
    UINT32(0xC2),
    UINT32_ARRAY(0xCA),
    UINT32_BOX(0xE2),
    UINT32_XY(0xD2);

    private int code;

    DataType(int code) {
        this.code = code;
    }

    /**
     * Returns the code fixed in the constant's declaration.
     */
    public final int getCode() {
        return this.code;
    }
}
