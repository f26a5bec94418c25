package com.aspose.font;

final class HorizontalHeaderTable2 extends FontTable
{
	@Override
	final void readHeader(BigEndianReader br)
	{
		// The fields read here span 32 bytes: a Fixed followed by 14 uint16 values. Only
		// numberOfHMetrics is kept.
		br.seek(offset & 0xffffffffL);
		br.readFixed();
		numberOfHMetrics = br.readUInt16();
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
		// The base header is read only after this table's fields have been consumed.
		super.readHeader(br);
	}

	int numberOfHMetrics;

	public HorizontalHeaderTable2(FontContext2 context, long offset, long length, long checkSum)
	{
		super(context, offset, length, checkSum);
	}
}
