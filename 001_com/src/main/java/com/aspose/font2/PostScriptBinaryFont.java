/*
 * Splits a binary font file into three byte segments using the offsets in its PsBinaryHeader: from
 * the end of the 10-byte header to the second offset, from there to the third offset, and from the
 * third offset to the end of data.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArrayHelper;
import com.aspose.slides.diagnostics.DiagnosticLogger;

class PostScriptBinaryFont
{
	public PostScriptBinaryFont(byte[] data)
	{
		DiagnosticLogger.checkWithMessage(data != null, "Data can not be null");

		this.header = new PsBinaryHeader(data);
		DiagnosticLogger.checkWithMessage(header.secondOffset >= PsBinaryHeader.HEADER_SIZE,
				"Corrupt font data: second offset is less than header size");
		// With 100 bytes of data, second offset 30 and third offset 80, the segments get 20, 50
		// and 20 bytes; the header's checks keep the second and third sizes from going negative.
		this.firstSegment = new byte[header.secondOffset - PsBinaryHeader.HEADER_SIZE];
		this.secondSegment = new byte[header.thirdOffset - header.secondOffset];
		this.thirdSegment = new byte[AbstractArray.wrap(data).getLength() - header.thirdOffset];

		ArrayHelper.copy(AbstractArray.wrap(data), PsBinaryHeader.HEADER_SIZE, 
				AbstractArray.wrap(this.firstSegment), 0, AbstractArray.wrap(this.firstSegment).getLength());
		ArrayHelper.copy(AbstractArray.wrap(data), this.header.secondOffset,
				AbstractArray.wrap(this.secondSegment), 0, AbstractArray.wrap(this.secondSegment).getLength());
		ArrayHelper.copy(AbstractArray.wrap(data), this.header.thirdOffset,
				AbstractArray.wrap(this.thirdSegment), 0, AbstractArray.wrap(this.thirdSegment).getLength());
	}

	public PsBinaryHeader header;
	public byte[] firstSegment;
	public byte[] secondSegment;
	public byte[] thirdSegment;
}
