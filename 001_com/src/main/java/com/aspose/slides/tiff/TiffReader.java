/*
 * Reads the header and first image directory of a TIFF, given as bytes or a reader, and keeps only
 * the size, resolution, colour-model and compression tags in fields. Both constructors finish by
 * calling parse, so the getters reflect the file once construction returns. Fields keep their
 * defaults when a tag is absent or the header check fails. isSupported combines the fields through
 * five colour-model checks, while isValidTiff is a separate static test of the first two bytes.
 */
package com.aspose.slides.tiff;

import com.aspose.slides.encoding.BinaryReader;

public class TiffReader
{
	/**
	 * This is the stream position at construction. Every offset read from the file is added to it,
	 * so a TIFF that starts partway into a stream still resolves.
	 */
	private final long baseOffset;
	private long imageWidth;
	private long imageHeight;
	private double xResolution, yResolution;
	/**
	 * The default matches none of the colour-model checks, so a file with no photometric tag is
	 * never reported as supported.
	 */
	private int photometric = 0x7FFF;
	private int resolutionUnit = 2;
	private int compression = 1;
	private int planarConfig = 1;
	private int inkSet = 1;
	private int samplesPerPixel = 1;
	private int numberOfInks = 4;
	/**
	 * The one-element zero default lets isBilevel accept a file that omits the bits-per-sample
	 * tag.
	 */
	private int[] bitsPerSample = new int[] { 0 };

	private static final int FLAG_ONE = 1;
	private static final int FLAG_FOUR = 4;

	/**
	 * Initializes Tiff parser to read from a buffer
	 *
	 * @param buff the TIFF buffer
	 */
	public TiffReader(byte[] buff) {
		this(new BinaryReader(new com.aspose.slides.streams.ByteBuffer2(buff)));
	}

	/**
	 * Initializes Tiff parser to read from a reader
	 *
	 * @param reader the stream reader to TIFF file
	 */
	public TiffReader(BinaryReader reader)
	{
		baseOffset = reader.getSource().getPosition();
		parse(reader);
	}

	private void parse(BinaryReader reader) {
		// 0x4D4D reads the same in either byte order, so this test needs no swapping. When le is
		// false, every later 16-bit read is byte-swapped.
		boolean le = (reader.readShort() & 0xFFFF) == 0x4D4D;
		// Any value other than the TIFF magic number 42 stops parsing and leaves every field at
		// its default.
		if((readUnsignedShort(reader, le) & 0xFFFF) != 0x002A) {
			return;
		}

		long offset = readUnsignedInt(reader, le);
		reader.getSource().setPosition(baseOffset + (offset & 0xFFFFFFFFL));

		// read number of directory entries
		int numberOfEntries = readUnsignedShort(reader, le);
		long entryOffset = reader.getSource().getPosition();
		// Each directory entry is 12 bytes: tag, type, count, and a 4-byte value or offset. The
		// position is reset on each pass because reading a value may have jumped elsewhere.
		for(int i = 0; i < (numberOfEntries & 0xFFFF); i++) {
			reader.getSource().setPosition(entryOffset);
			entryOffset = entryOffset + 12;

			int tag = readUnsignedShort(reader, le);
			int dataType = readUnsignedShort(reader, le);
			long numberOfValues = readUnsignedInt(reader, le);
			// Values that fit in the 4-byte field are read in place, and larger ones are reached
			// through an offset. For example, three SHORTs take 6 bytes and more than one LONG
			// overflows the field, while a RATIONAL's 8 bytes never fit.
			if (((dataType & 0xFFFF) == 1 || (dataType & 0xFFFF) == 2) && (numberOfValues & 0xFFFFFFFFL) > 4) {
				offset = readUnsignedInt(reader, le);
				reader.getSource().setPosition(baseOffset + (offset & 0xFFFFFFFFL));
			}
			else if ((dataType & 0xFFFF) == 3 && (numberOfValues & 0xFFFFFFFFL) > 2) {
				offset = readUnsignedInt(reader, le);
				reader.getSource().setPosition(baseOffset + (offset & 0xFFFFFFFFL));
			}
			else if ((dataType & 0xFFFF) == 4 && (numberOfValues & 0xFFFFFFFFL) > 1) {
				offset = readUnsignedInt(reader, le);
				reader.getSource().setPosition(baseOffset + (offset & 0xFFFFFFFFL));
			}
			else if ((dataType & 0xFFFF) == 5){
				offset = readUnsignedInt(reader, le);
				reader.getSource().setPosition(baseOffset + (offset & 0xFFFFFFFFL));
			}

			// Unlisted tags are skipped, and a repeated tag overwrites the earlier value.
			switch(tag) {
				case 0x0100: imageWidth = (dataType & 0xFFFF) == 3 ? readUnsignedShort(reader, le) : readUnsignedInt(reader, le); break;
				case 0x0101: imageHeight = (dataType & 0xFFFF) == 3 ? readUnsignedShort(reader, le) : readUnsignedInt(reader, le); break;
				case 0x0102: bitsPerSample = readIntArray(reader, le, numberOfValues); break;
				case 0x0103: compression = readUnsignedShort(reader, le) & 0xFFFF; break;
				case 0x0106: photometric = readUnsignedShort(reader, le) & 0xFFFF; break;
				case 0x0115: samplesPerPixel = readUnsignedShort(reader, le); break;
				case 0x011A: xResolution = readRational(reader, le); break;
				case 0x011B: yResolution = readRational(reader, le); break;
				case 0x011C: planarConfig = readUnsignedShort(reader, le) & 0xFFFF; break;
				case 0x0128: resolutionUnit = readUnsignedShort(reader, le) & 0xFFFF; break;
				case 0x014C: inkSet = readUnsignedShort(reader, le) & 0xFFFF; break;
				case 0x014E: numberOfInks = readUnsignedShort(reader, le); break;
			}
		}
	}

	public static boolean isValidTiff(byte[] buff) {
		// Only the two byte-order bytes are checked here, not the magic number or any directory.
		com.aspose.slides.encoding.Diagnostics.assertCondition(buff != null);
		com.aspose.slides.streams.ByteBuffer2 stream = new com.aspose.slides.streams.ByteBuffer2(buff);
		try {
			com.aspose.slides.streams.StreamReader reader = new com.aspose.slides.streams.StreamReader(stream);
			short signature = reader.readShort();
			return signature == 0x4949 || signature == 0x4D4D;
		}
		finally {
			if(stream != null) stream.dispose();
		}
	}

	private static int readUnsignedShort(BinaryReader reader, boolean le)
	{
		int value = reader.readUnsignedShort();
		if(!le)
			value = com.aspose.slides.encoding.BitOps.swapBytes16(value);
		return value;
	}

	private static long readUnsignedInt(BinaryReader reader, boolean le)
	{
		// Joins two 16-bit reads. With halves 0x0001 then 0x0002, le gives 0x00010002; otherwise
		// the result is 0x00020001.
		long first = readUnsignedShort(reader, le) & 0xFFFFL;
		long second = readUnsignedShort(reader, le) & 0xFFFFL;
		long value = le ? (first << 16) | second : (second << 16) | first;
		return value;
	}

	private static int[] readIntArray(BinaryReader reader, boolean le, long count)
	{
		long length = count & 0xFFFFFFFFL;
		// The array starts at no more than 16 slots and doubles as values are read, so a huge
		// declared count allocates only as far as data is actually consumed. A count of 40 grows
		// 16, 32, 40. Each value is read as 16 bits whatever the entry type.
		int[] data = new int[(int)Math.min(length, 16L)];
		for(long i = 0; i < length; i++)
		{
			if(i == data.length)
				data = java.util.Arrays.copyOf(data, (int)Math.min(Math.min(length, (long)Integer.MAX_VALUE - 8), (long)data.length * 2));
			data[(int)i] = readUnsignedShort(reader, le);
		}
		return data;
	}

	private static double readRational(BinaryReader reader, boolean le)
	{
		long num = readUnsignedInt(reader, le), den = readUnsignedInt(reader, le);
		// A zero denominator yields 0.0 instead of dividing; 300/1 gives 300.0.
		return (den & 0xFFFFFFFFL) != 0 ? (double)(num & 0xFFFFFFFFL) / (den & 0xFFFFFFFFL) : 0.0;
	}

	public int getWidth()
	{
		// A zero or missing width is reported as 100, and getHeight does the same.
		return ((imageWidth & 0xFFFFFFFFL) != 0 ? (int)(imageWidth & 0xFFFFFFFFL) : 100);
	}

	public int getHeight()
	{
		return ((imageHeight & 0xFFFFFFFFL) != 0 ? (int)(imageHeight & 0xFFFFFFFFL) : 100);
	}

	public double getXResolution() { return xResolution; }

	public double getYResolution() { return yResolution; }

	public boolean isSupported()
	{
		// Resolution units outside 1 to 3 are rejected before any colour model is checked.
		if (resolutionUnit != 1 && resolutionUnit != 2 && resolutionUnit != 3)
			return false;

		return isBilevel() || isGrayscale() || isPalette() || isRgb() || isCmyk();
	}

	private boolean isBilevel()
	{
		return (photometric == 0 || photometric == 1) && ((bitsPerSample[0] & 0xFFFF) == 0 || (bitsPerSample[0] & 0xFFFF) == 1)
            && (compression == 1 || compression == 2 || compression == 3 || compression == 4 || compression == 5 || compression == 32773);
	}

	private boolean isGrayscale()
	{
		return (photometric == 0 || photometric == 1) && ((bitsPerSample[0] & 0xFFFF) == 4 || (bitsPerSample[0] & 0xFFFF) == 8 || (bitsPerSample[0] & 0xFFFF) == 16)
            && (compression == 1 || compression == 2 || compression == 32773);
	}

	private boolean isPalette()
	{
		return photometric == 3 && ((bitsPerSample[0] & 0xFFFF) == 1 || (bitsPerSample[0] & 0xFFFF) == 4 || (bitsPerSample[0] & 0xFFFF) == 8)
            && (compression == 1 || compression == 5 || compression == 32773);
	}

	private boolean isRgb()
	{
		// RGB and CMYK both need one bits-per-sample entry per sample, planar configuration 1, and
		// equal 8- or 16-bit samples.
		return photometric == 2 && planarConfig == 1 && com.aspose.slides.arrays.AbstractArray.wrap(bitsPerSample).getLength() == (samplesPerPixel & 0xFFFF) &&
            allBitsPerSampleEqual() && (compression == 1 || compression == 5 || compression == 6 || compression == 32773);
	}

	private boolean isCmyk()
	{
		return photometric == 5 && planarConfig == 1 && inkSet == 1 && numberOfInks == 4 && com.aspose.slides.arrays.AbstractArray.wrap(bitsPerSample).getLength() == (samplesPerPixel & 0xFFFF)
            && allBitsPerSampleEqual() && (compression == 1 || compression == 5 || compression == 6 || compression == 32773);
	}

	private boolean allBitsPerSampleEqual()
	{
		// The first entry must be 8 or 16 and every entry must match it: {8,8,8} passes, while
		// {8,8,16} and {4,4,4} fail.
		boolean allEqual = (bitsPerSample[0] & 0xFFFF) == 8 || (bitsPerSample[0] & 0xFFFF) == 16;
		for(int i = 0; i < com.aspose.slides.arrays.AbstractArray.wrap(bitsPerSample).getLength(); i++)
		{
			allEqual = allEqual && bitsPerSample[i] == bitsPerSample[0];
		}
		return allEqual;
	}
}
