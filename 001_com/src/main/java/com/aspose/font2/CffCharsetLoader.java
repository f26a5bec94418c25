/*
 * Copies a font's charset table from the stream into a CffCharsetData, first seeking to the
 * charset offset in the default encoding info and reading the format byte.
 */
package com.aspose.font2;

class CffCharsetLoader
{
    private BoundedStreamReader reader;
    private FontProgram font;

    public CffCharsetLoader(FontProgram font, BoundedStreamReader reader)
    {
        this.reader = reader;
        this.font = font;
    }

    /**
     * Reads charset data into the given wrapper, allocating its buffer.
     *
     * @param charsetData Wrapper to buffer
     */
    public void readCharsetData(CffCharsetData charsetData)
    {
        reader.seek(font.getDefaultEncoding().getInfo().charsetOffset);
        charsetData.setFormat(reader.readByte());
        int properLength = 0;
        switch (charsetData.getFormat())
        {
            case 0:
                // Format 0 reads as many bytes as the hint source's length.
                properLength = (int)font.getHintSource().getLength();
                break;
            case 3:
                // Format 3 reads the 16-bit range count, which is not kept, and then count * 3 + 2
                // bytes. For example, 4 ranges give 14 bytes, which matches the two-byte skip and
                // three-byte records in getByteAt.
                properLength = (reader.readUShort() & 0xffff) * 3 + 2;
                break;
            // Any other format leaves a zero-length buffer.
            default:
                break;
        }

        charsetData.setData(new byte[properLength]);
        for (int i = 0; i < charsetData.getData().length; i++)
            charsetData.getData()[i] = reader.readByte();
    }
}
