/*
 * Parses and checks the fixed 10-byte header of a binary font file: a version byte that must be 3,
 * then a declared length and the offsets of the second and third segments.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.diagnostics.DiagnosticLogger;

class PsBinaryHeader
{
	public PsBinaryHeader(byte[] data)
	{
		DiagnosticLogger.checkWithMessage(data != null, "Data cannot be null");
		DiagnosticLogger.checkWithMessage(AbstractArray.wrap(data).getLength() >= PsBinaryHeader.HEADER_SIZE, "Lenght of data array must be at least " + PsBinaryHeader.HEADER_SIZE);

		this.version = data[0];
		if (this.version != 3)
		{
			throw new InvalidOperationException("Version number must be 3. Maybe data is corrupted");
		}

		// three 24-bit big-endian values follow the version byte
		this.declaredLength = (data[1] & 0xff) << 16 | (data[2] & 0xff) << 8 | data[3] & 0xff;
		// For example bytes 0x00 0x01 0x2C give 300.
		this.secondOffset = (data[4] & 0xff) << 16 | (data[5] & 0xff) << 8 | data[6] & 0xff;
		this.thirdOffset = (data[7] & 0xff) << 16 | (data[8] & 0xff) << 8 | data[9] & 0xff;

		// These checks keep secondOffset <= thirdOffset <= data length, which PostScriptBinaryFont
		// relies on when sizing its segments; it compares secondOffset with HEADER_SIZE itself.
		if (this.secondOffset > this.thirdOffset)
		{
			throw new InvalidOperationException("Offset of second block is more than offset of third block. Maybe data is corrupted");
		}
		if (this.thirdOffset > AbstractArray.wrap(data).getLength())
		{
			throw new InvalidOperationException("Offset of third block is more total file length. Maybe data is corrupted");
		}

	}

	/**
	 * One version byte plus three 3-byte fields.
	 */
	public final static byte HEADER_SIZE = 10;

	public byte version;
	public int declaredLength;
	public int secondOffset;
	public int thirdOffset;
}
