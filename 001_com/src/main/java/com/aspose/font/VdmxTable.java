/*
 * Expands a compact VDMX encoding into the plain table layout. decode reads the header, ratio
 * records and group offsets byte by byte. For each group it reads a 6-byte header, then reads the
 * entries as bit-packed signed deltas through readSignedValue and rebuilds each entry's pixel
 * height, yMax and yMin. It checks that the input was consumed exactly and that the version is 0
 * or 1. It then writes the header, the ratios, the unchanged offsets and the groups into an array
 * sized in advance.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.diagnostics.Debug;
import com.aspose.ms.util.AbstractBox;

class VdmxTable
{
	public static byte[] decode(byte[] vdmxData)
	{
		// reader of data
		ByteReader reader = new ByteReader(vdmxData);

		// read header
		int version = reader.readUShort(); // 0x0000
		// numRecs is the group count, and numRatios counts both the ratio records and the offsets.
		int numRecs = reader.readUShort(); // 0x0002
		int numRatios = reader.readUShort(); // 0x0004

		// read ratio records
		VdmxRatio[] ratios = new VdmxRatio[numRatios];
		for (int i = 0; i < (numRatios & 0xffff); i++)
		{
			// ratio record
			ratios[i] = new VdmxRatio();
			ratios[i].charSet = reader.readByte();
			ratios[i].xRatio = reader.readByte();
			ratios[i].yStartRatio = reader.readByte();
			ratios[i].yEndRatio = reader.readByte();
		}

		// read offsets to the groups
		int[] offsets = new int[numRatios & 0xffff];
		for (int i = 0; i < (numRatios & 0xffff); i++)
		{
			offsets[i] = reader.readUShort();
		}

		// read groups Tables
		VdmxGroup[] groups = new VdmxGroup[numRecs & 0xffff];

		// entry values of the groups are stored as bit-encoded deltas
		BitReader bitReader = new BitReader(vdmxData, true);

		for (int i = 0; i < (numRecs & 0xffff); i++)
		{
			// read header information of the group
			VdmxGroup curGroup = new VdmxGroup();
			curGroup.entryCount = reader.readUShort();
			groups[i] = curGroup;

			// read data to be able to calculate yMax and yMin values according to formula
			short x = reader.readShort();
			// x and y scale the yMax and yMin estimates below and are not written to the output.
			short y = reader.readShort();

			// bit data of the entries starts where the byte reader stopped
			bitReader.setPosition(reader.position);

			// read entries for current group
			curGroup.entries = new VdmxEntry[curGroup.entryCount];
			int yPelHeight = 8; // fixed constant
			// Example: pixel deltas 0, 0 and 2 give heights 8, 9 and 12, since the height is
			// raised by one after each entry.
			for (int j = 0; j < (curGroup.entryCount & 0xffff); j++)
			{
				// read data
				byte yPelDelta = readSignedValue(bitReader);
				byte yMaxDelta = readSignedValue(bitReader);
				byte yMinDelta = readSignedValue(bitReader);

				// calculate values
				yPelHeight += yPelDelta;
				// Rounded estimate: height 10 with x 1000 gives (10000 + 1024) / 2048 = 5.38,
				// truncated to 5, and the stored yMax is 5 plus yMaxDelta.
				int yMax = (int)(((double)yPelHeight * x + 1024) / 2048);
				// The negation applies to the whole quotient and the int cast truncates toward
				// zero, so height 10 with y 1000 gives -5 before yMinDelta is added.
				int yMin = (int)(-((double)yPelHeight * y + 1024) / 2048);

				// add entry
				curGroup.entries[j] = new VdmxEntry();
				curGroup.entries[j].yPelHeight = yPelHeight;
				curGroup.entries[j].yMax = (short)(yMax + yMaxDelta);
				curGroup.entries[j].yMin = (short)(yMin + yMinDelta);

				// set start/end Sizes
				if (j == 0)
				{
					curGroup.startSize = (byte)yPelHeight;
				}

				// Heights are narrowed to a byte, so startSize and endSize keep only the low 8
				// bits.
				curGroup.endSize = (byte)yPelHeight;

				// the next delta is relative to the height after the current one
				yPelHeight++;
			}

			// continue reading bytes where the bit data ended
			reader.setPosition(bitReader.position);
		}

		// check total Length
		if (reader.position != ManagedArray.wrap(vdmxData).getLength())
		{
			throw new InvalidEnumerationException("Incorrect length of 'VDMX' table");
		}

		// The length check runs first, so a table with a wrong length and a wrong version reports
		// the length error.
		if ((version & 0xffff) != 0 && (version & 0xffff) != 1)
		{
			throw new ArgumentException2("Version of 'VDMX' table is incorrect");
		}

		// calculate length of the plain table
		int length = 6 + 4 * ManagedArray.wrap((Object) ratios).getLength()
				+ 2 * ManagedArray.wrap(offsets).getLength()
				+ 4 * ManagedArray.wrap((Object) groups).getLength();
		// Example: one ratio and one group of 3 entries give 6 + 4 + 2 + 4 = 16 bytes, plus 3 * 6
		// = 18, for 34 in total.
		for (int i = 0; i < ManagedArray.wrap((Object) groups).getLength(); i++)
		{
			length += ManagedArray.wrap((Object) groups[i].entries).getLength() * 6;
		}

		// write the plain table
		byte[] content = new byte[length];
		ByteWriter writer = new ByteWriter(content);
		writer.writeUShort(version);
		writer.writeUShort(ManagedArray.wrap((Object) groups).getLength());
		writer.writeUShort(ManagedArray.wrap((Object) ratios).getLength());
		for (int i = 0; i < ManagedArray.wrap((Object) ratios).getLength(); i++)
		{
			VdmxRatio ratio = ratios[i].copy();
			writer.writeByte(ratio.charSet);
			writer.writeByte(ratio.xRatio);
			writer.writeByte(ratio.yStartRatio);
			writer.writeByte(ratio.yEndRatio);
		}

		for (int i = 0; i < ManagedArray.wrap(offsets).getLength(); i++)
		{
			writer.writeUShort(offsets[i]);
		}

		for (int i = 0; i < ManagedArray.wrap((Object) groups).getLength(); i++)
		{
			VdmxGroup group = groups[i];
			writer.writeUShort(group.entryCount);
			writer.writeByte(group.startSize);
			writer.writeByte(group.endSize);
			for (int j = 0; j < ManagedArray.wrap((Object) group.entries).getLength(); j++)
			{
				VdmxEntry entry = group.entries[j].copy();
				writer.writeUShort(entry.yPelHeight);
				writer.writeShort(entry.yMax);
				writer.writeShort(entry.yMin);
			}
		}

		// Confirms the written byte count equals the precomputed length, tying the sizing formula
		// to the write loops.
		Debug.assertCondition(writer.position == ManagedArray.wrap(content).getLength(), "Incorrect length of output data in 'VDMX' decoder");
		return content;
	}

	/**
	 * Decodes one value by counting 1 bits up to the first 0 as the magnitude. For a nonzero
	 * magnitude it reads one sign bit: 1 keeps it positive and 0 negates it. Bits 1, 1, 0, 0 give
	 * -2; a single 0 bit gives 0, and no sign bit is read.
	 */
	private static byte readSignedValue(BitReader bitReader)
	{
		byte value = 0;
		while (bitReader.readBit())
		{
			value++;
		}

		if ((value != 0) && !bitReader.readBit())
		{
			value = (byte)-value;
		}

		return value;
	}

	/**
	 * Holds one decoded group; the private constructor keeps creation inside VdmxTable.
	 */
	final static class VdmxGroup
	{
		private VdmxGroup()
		{
			
		}

		public int entryCount; // uint16
		
		public byte startSize; // uint8

		public byte endSize; // uint8

		public VdmxEntry[] entries;
	}

	/**
	 * One height record; copy, clone, Clone and CloneTo copy all three fields, and equals compares
	 * them by value.
	 */
	final static class VdmxEntry extends AbstractBox
	{
		@Override
		public final Object clone()
		{
			return copy();
		}

		public final VdmxEntry copy()
		{
			VdmxEntry b = new VdmxEntry();
			this.copyInto(b);
			return b;
		}

		private void copyInto(VdmxEntry other)
		{
			other.yPelHeight = this.yPelHeight;
			other.yMax = this.yMax;
			other.yMin = this.yMin;
		}

		@Override
		public final boolean equals(Object obj)
		{
			if (NumberParser.referenceEquals(null, obj))
			{
				return false;
			}
			if (NumberParser.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof VdmxEntry))
			{
				return false;
			}
			VdmxEntry a = (VdmxEntry)obj;
			VdmxEntry b = this;
			return (a.yPelHeight == b.yPelHeight) && (a.yMax == b.yMax) && (a.yMin == b.yMin);
		}	

		public VdmxEntry()
		{
		}

		@Override
		public final Object Clone()
		{
			return copy();
		}

		@Override
		public final void CloneTo(Object to)
		{
			this.copyInto((VdmxEntry)to);
		}
		
		public int yPelHeight; // uint16

		public short yMax; // int16

		public short yMin; // int16
	}

	/**
	 * One ratio record of four bytes, copied and compared field by field like VdmxEntry.
	 */
	final static class VdmxRatio extends AbstractBox
	{
		@Override
		public final Object clone()
		{
			return copy();
		}

		public final VdmxRatio copy()
		{
			VdmxRatio b = new VdmxRatio();
			this.copyInto(b);
			return b;
		}

		private void copyInto(VdmxRatio other)
		{
			other.charSet = this.charSet;
			other.xRatio = this.xRatio;
			other.yStartRatio = this.yStartRatio;
			other.yEndRatio = this.yEndRatio;
		}

		@Override
		public final boolean equals(Object obj)
		{
			if (NumberParser.referenceEquals(null, obj))
			{
				return false;
			}
			if (NumberParser.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof VdmxRatio))
			{
				return false;
			}
			VdmxRatio a = (VdmxRatio)obj;
			VdmxRatio b = this;
			return (a.charSet == b.charSet) && (a.xRatio == b.xRatio) && (a.yStartRatio == b.yStartRatio) && (a.yEndRatio == b.yEndRatio);
		}

		public VdmxRatio()
		{
		}

		@Override
		public final Object Clone()
		{
			return copy();
		}

		@Override
		public final void CloneTo(Object to)
		{
			this.copyInto((VdmxRatio)to);
		}
		
		public byte charSet; // uint8

		public byte xRatio; // uint8

		public byte yStartRatio; // uint8

		public byte yEndRatio; // uint8
	}
}
