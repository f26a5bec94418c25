package com.aspose.icc;

/**
 * XYZ tag ('XYZ ').
 */
public final class XyzTag extends LutData {

    private XyzValue xyz = new XyzValue();

    /**
     * Read the data from a binary stream.
     * 
     * @param reader The binary reader.
     */
    @Override
    public final void readFrom(BinaryReader reader) {
        signature = (int) reader.readUInt32();
        if (signature != 1482250784) // 'XYZ '
        {
            throw new SignatureMismatchException();
        }

        reader.readUInt32();
        xyz.x = ((int) reader.readUInt32()) / 65536.0f;
        xyz.y = ((int) reader.readUInt32()) / 65536.0f;
        xyz.z = ((int) reader.readUInt32()) / 65536.0f;
    }

    /**
     * Gets the XYZ primaries.
     * 
     * @return The XYZ values.
     */
    public final XyzValue getXyz() {
        return xyz;
    }
}
