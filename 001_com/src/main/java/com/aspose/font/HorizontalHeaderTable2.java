package com.aspose.font;

final class HorizontalHeaderTable2 extends FontTable
{
	@Override
	final void readHeader(BigEndianReader br)
	{
		// The fields read here span 36 bytes: a Fixed followed by 16 uint16 values. Only
		// numberOfHMetrics is kept.
		br.seek(offset & 0xffffffffL);
		br.readFixed();
		br.readUInt16();
		br.readUInt16();
		br.readUInt16();
		br.readUInt16();
		br.readUInt16();
		br.readUInt16();
		br.readUInt16();
		br.readUInt16();
		br.readUInt16();
		br.readUInt16();
		br.readUInt16();
		br.readUInt16();
		br.readUInt16();
		br.readUInt16();
		br.readUInt16();
		numberOfHMetrics = br.readUInt16();
		// The base header is read only after this table's fields have been consumed.
		super.readHeader(br);
	}

	int numberOfHMetrics;

	public HorizontalHeaderTable2(FontContext2 context, long offset, long length, long checkSum)
	{
		super(context, offset, length, checkSum);
	}
}
