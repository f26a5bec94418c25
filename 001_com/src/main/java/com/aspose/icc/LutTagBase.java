package com.aspose.icc;

/**
 * The lutBtoA tag ('mBA '); also the base of the lutAtoB tag.
 */
public class LutTagBase extends LutData {
    /**
     * Read the data from a binary stream.
     * 
     * @param reader The binary reader.
     */
    @Override
    public final void readFrom(BinaryReader reader) {
        long documentOffset = reader.getPosition();

        // Read tag
        signature = (int) reader.readUInt32();
        verifyHeader();
        reader.readUInt32();

        // Read channels
        inputChannels = reader.readByte();
        outputChannels = reader.readByte();

        // Read padding
        reader.readUInt16();
        long[] offsets = new long[5];

        // Read offsets
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = reader.readUInt32();
        }

        // Read values
        if ((offsets[0] & 0xffffffffL) != 0) {
            reader.seek(documentOffset + (offsets[0] & 0xffffffffL));
            readCurves(getBCurves(), reader);
        }
        if ((offsets[1] & 0xffffffffL) != 0) {
            reader.seek(documentOffset + (offsets[1] & 0xffffffffL));
            setMatrix(reader.readFloats(12));
        }
        if ((offsets[2] & 0xffffffffL) != 0) {
            reader.seek(documentOffset + (offsets[2] & 0xffffffffL));
            readCurves(getMCurves(), reader);
        }
        if ((offsets[3] & 0xffffffffL) != 0) {
            reader.seek(documentOffset + (offsets[3] & 0xffffffffL));
            ClutTable aClut;
            (aClut = createClut((byte) 0, (byte) 0)).read(reader);
        }
        if ((offsets[4] & 0xffffffffL) != 0) {
            reader.seek(documentOffset + (offsets[4] & 0xffffffffL));
            readCurves(getACurves(), reader);
        }
    }

    /**
     * Verifies the signature of the tag: 'mBA ' for this class.
     */
    protected void verifyHeader() {
        if (signature != 1833058592) // 'mBA '
        {
            throw new SignatureMismatchException();
        }
    }

    /**
     * Reads curves; only the curve and parametric curve types are allowed.
     * 
     * @param curves The array that receives the curves.
     * @param reader The binary reader.
     */
    private static void readCurves(final Curve[] curves, BinaryReader reader) {
        for (byte i = 0; (i & 0xff) < curves.length; i++) {
            // Read the data
            long offset = reader.getPosition();
            int type = (int) reader.readUInt32();
            reader.seek(offset);

            if ((type == 1668641398) // 'curv'
                || (type == 1885434465)) // 'para'
            {
                curves[i & 0xff] = (Curve) ProfileStream.create(type);
                curves[i & 0xff].readFrom(reader);
            } else {
                throw new UnsupportedOperationException(
                    "Only CurveType and ParametricCurveType tags can be here");
            }
        }
    }
}
