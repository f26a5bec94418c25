/*
 * Rebuilds TrueType glyf and loca table bytes from three packed input streams: glyph records, push
 * values and instruction bytes. buildTables first decodes every glyph with readGlyphs, which
 * requires each stream to be consumed exactly, then picks the short or long loca format from the
 * padded sizes and hands the glyphs to computeTableInfo. That step serializes the glyphs with
 * 4-byte padding, writes matching loca offsets and folds bounds, instruction length, component
 * count and horizontal metrics over all glyphs. The three readers are shared cursor state, so
 * glyphs must be decoded in stream order.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.lang.TypeHelper;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArrayHelper;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.shared.shared.system.system.system.lang.shared.ByteCache;

/** 
 <summary>
 The glyf table is used to store TrueType glyph data. The loca table
 provides the needed index-to-location information. Together, these
 two tables provide all of the data needed for glyphs in a TrueType font.
            </summary>
*/
class GlyphTableParser
{
	/**
	 * Lead bytes of a packed count: 0xFD starts a two-byte value, while 0xFF and 0xFE add 253 and
	 * 506 to the next byte; readPackedCount tests the same values.
	 */
	private static final byte WORD_MARKER = (byte)0xFD;
	private static final byte SHORT_RANGE_2_MARKER = (byte)0xFE;
	private static final byte SHORT_RANGE_1_MARKER = (byte)0xFF;
	/**
	 * Backing arrays of the three readers; glyfData is also copied directly for composite records,
	 * and pushData is peeked without moving its reader.
	 */
	private byte[] glyfData;
	private byte[] pushData;
	private byte[] instructionData;
	private BinaryReader glyfReader;
	private BinaryReader pushReader;
	private BinaryReader instructionReader;
	
	/**
	 * Each stream gets its own reader starting at position 0, and readGlyphs consumes all three in
	 * step.
	 */
	public GlyphTableParser(byte[] glyfData, byte[] pushData, byte[] instructionData)
	{
		this.glyfData = glyfData;
		this.pushData = pushData;
		this.instructionData = instructionData;
		glyfReader = new BinaryReader(glyfData);
		pushReader = new BinaryReader(pushData);
		instructionReader = new BinaryReader(instructionData);
	}
	
	/**
	 * glyphCount must match the number of glyph records in glyfData exactly, because readGlyphs
	 * throws when any stream has bytes left. Example: glyphs of 13 and 20 bytes pad to 16 and 20,
	 * the total is 36 and half is 18, so short loca is kept.
	 */
	public GlyphTableInfo buildTables(int glyphCount, FontSource fontSource)
	{
		Glyph[] glyphs = readGlyphs(glyphCount);
		long locaTotalSize = 0;
		boolean locaUse32BitNumbers = false;
		for (int i = 0; i < glyphCount; ++i)
		{
			// Short loca stores offset/2 in 16 bits, so the long format is chosen once half the
			// running padded total exceeds 0xFFFF.
			// Each length is rounded up to a multiple of 4. For example, 13 becomes 16 and 16
			// stays 16.
			locaTotalSize = (locaTotalSize&0xFFFFFFFFL) + (((glyphs[i].getLength() + 4 - 1) & ~3) & 0xFFFFFFFFL);
			if ((locaTotalSize&0xFFFFFFFFL) / 2 > 0xFFFF)
			{
				locaUse32BitNumbers = true;
				break;
			}
		}
		return computeTableInfo(glyphs, locaUse32BitNumbers, fontSource);
	}
	
	/**
	 * Glyph 0 seeds every aggregate, so at least one glyph is required; the loop from index 1 then
	 * keeps the widest box, the largest instruction length and component count, the smallest side
	 * bearings, and the largest advance and extent.
	 */
	private GlyphTableInfo computeTableInfo(Glyph[] glyphs, boolean useLongLoca, FontSource fontSource)
	{
		Glyph dotGlyph = glyphs[0];
		GlyphTableInfo result = new GlyphTableInfo();
		result.glyphData = serializeGlyphs(glyphs);
		result.useLongLoca = useLongLoca;
		result.locaData = buildLoca(useLongLoca, glyphs);
		result.xMax = dotGlyph.xMax;
		result.yMax = dotGlyph.yMax;
		result.xMin = dotGlyph.xMin;
		result.yMin = dotGlyph.yMin;
		result.maxInstructionsLength = AbstractArray.wrap(dotGlyph.instructions).getLength();
		if (dotGlyph instanceof CompositeGlyph)
		{
			result.maxComponents = ((CompositeGlyph)dotGlyph).componentCount;
		}
		short dotLSB = fontSource.getLeftSideBearing(0);
		int dotAW = fontSource.getAdvanceWidth(0);
		// Right side bearing is advance minus left bearing minus box width, and extent is left
		// bearing plus width. Example: advance 600, LSB 50, xMin 50 and xMax 450 give width 400,
		// RSB 150 and extent 450.
		short dotRSB = (short)((dotAW&0xFFFF) - dotLSB - (dotGlyph.xMax - dotGlyph.xMin));
		short dotExt = (short)(dotLSB + (dotGlyph.xMax - dotGlyph.xMin));
		result.minLeftSideBearing = dotLSB;
		result.maxAdvanceWidth = dotAW;
		result.minRightSideBearing = dotRSB;
		result.maxExtent = dotExt;
		for (int i = 1; i < AbstractArray.wrap(glyphs).getLength(); ++i)
		{
			Glyph glyph = glyphs[(i)];
			if (glyph.xMax > result.xMax)
			{
				result.xMax = glyph.xMax;
			}
			if (glyph.yMax > result.yMax)
			{
				result.yMax = glyph.yMax;
			}
			if (glyph.xMin < result.xMin)
			{
				result.xMin = glyph.xMin;
			}
			if (glyph.yMin < result.yMin)
			{
				result.yMin = glyph.yMin;
			}
			// Instruction length and advance width are compared as unsigned 16-bit values.
			if ((result.maxInstructionsLength&0xFFFF) < AbstractArray.wrap(glyph.instructions).getLength())
			{
				result.maxInstructionsLength = AbstractArray.wrap(glyph.instructions).getLength();
			}
			if ((glyph instanceof CompositeGlyph) && ((CompositeGlyph)glyph).componentCount > result.maxComponents)
			{
				result.maxComponents = ((CompositeGlyph)glyph).componentCount;
			}
			short glyphLSB = fontSource.getLeftSideBearing(i);
			int glyphAW = fontSource.getAdvanceWidth(i);
			short glyphRSB = (short)((glyphAW&0xFFFF) - glyphLSB - (glyph.xMax - glyph.xMin));
			short glyphExt = (short)(glyphLSB + (glyph.xMax - glyph.xMin));
			if (glyphLSB < result.minLeftSideBearing)
			{
				result.minLeftSideBearing = glyphLSB;
			}
			if (glyphRSB < result.minRightSideBearing)
			{
				result.minRightSideBearing = glyphRSB;
			}
			if ((glyphAW&0xFFFF) > (result.maxAdvanceWidth&0xFFFF))
			{
				result.maxAdvanceWidth = glyphAW;
			}
			if (glyphExt > result.maxExtent)
			{
				result.maxExtent = glyphExt;
			}
		}
		return result;
	}
	
	/**
	 * Uses the same round-up-to-4 as buildLoca, so each glyph starts exactly at its loca offset;
	 * padding bytes are skipped and stay zero from the freshly allocated array.
	 */
	private byte[] serializeGlyphs(Glyph[] glyphs)
	{
		int totalSize = 0;
		for (Glyph g : glyphs)
		{
			totalSize += ((g.getLength() + 4 - 1) & ~3);
		}
		byte[] data = new byte[totalSize];
		ByteWriter2 writer = new ByteWriter2(data);
		for (Glyph glyph : glyphs)
		{
			glyph.write(writer);
			// Example: a 13-byte glyph is followed by 3 padding bytes.
			int add = ((glyph.getLength() + 4 - 1) & ~3) - glyph.getLength();
			writer.setPosition(writer.getPosition() + add);
		}
		return data;
	}
	
	/**
	 * Writes one entry per glyph plus a final entry holding the total size, so glyph i spans entry
	 * i to entry i+1. Example: padded lengths 16 and 20 give offsets 0, 16 and 36, written as 0, 8
	 * and 18 in the short format.
	 */
	private byte[] buildLoca(boolean useLongLoca, Glyph[] glyphs)
	{
		byte[] data = new byte[(AbstractArray.wrap(glyphs).getLength() + 1) * (useLongLoca ? 4 : 2)];
		ByteWriter2 writer = new ByteWriter2(data);
		long offset = 0;
		for (int i = 0; i <= AbstractArray.wrap(glyphs).getLength(); ++i)
		{
			if (useLongLoca)
			{
				writer.writeUInt32(offset);
			}
			else
			{
				// The short format stores half the offset; padding to 4 keeps every offset even.
				writer.writeUShort((int)((offset&0xFFFFFFFFL) / 2));
			}
			offset = (offset&0xFFFFFFFFL) + (i < AbstractArray.wrap(glyphs).getLength() ? (((glyphs[i].getLength() + 4 - 1) & ~3) & 0xFFFFFFFFL) : 0L);
		}
		return data;
	}
	
	/**
	 * A negative first short marks a composite glyph; otherwise it is a contour count, or the
	 * value 32767 that readSimpleGlyph handles.
	 */
	private Glyph[] readGlyphs(int glyphCount)
	{
		Glyph[] result = new Glyph[glyphCount];
		for (int i = 0; i < glyphCount; ++i)
		{
			short contourCnt = glyfReader.readShort();
			if (contourCnt < 0)
			{
				result[i] = readCompositeGlyph();
			}
			else
			{
				result[i] = readSimpleGlyph(contourCnt);
			}
		}
		// Every stream must be consumed exactly; leftover bytes in any of them throw
		// InvalidOperationException.
		if (glyfReader.getPosition() != glyfReader.getLength())
		{
			throw new InvalidOperationException("Invalid length of glyph data array");
		}
		if (pushReader.getPosition() != pushReader.getLength())
		{
			throw new InvalidOperationException("Invalid length of glyph push data array");
		}
		if (instructionReader.getPosition() != instructionReader.getLength())
		{
			throw new InvalidOperationException("Invalid length of glyph instructions array");
		}
		// The readers are rewound to 0 only after a full successful pass.
		glyfReader.setPosition(0);
		pushReader.setPosition(0);
		instructionReader.setPosition(0);
		return result;
	}
	
	/**
	 * The component records are not decoded into fields. The loop only walks their sizes to count
	 * components and find their end, then the raw bytes are copied into flags for
	 * CompositeGlyph.write to emit unchanged.
	 */
	private CompositeGlyph readCompositeGlyph()
	{
		CompositeGlyph result = new CompositeGlyph();
		result.xMin = glyfReader.readShort();
		result.yMin = glyfReader.readShort();
		result.xMax = glyfReader.readShort();
		result.yMax = glyfReader.readShort();
		int before = glyfReader.getPosition();
		int flags;
		do
		{
			result.componentCount += 1;
			flags = glyfReader.readUnsignedShort();
			// Skips the 2-byte glyph index that follows the flags word.
			glyfReader.setPosition(glyfReader.getPosition() + 2);
			// The arguments take 4 bytes as two words, or 2 bytes as two bytes.
			if ((flags&0xFFFF&CompositeFlags.ARG_1_AND_2_ARE_WORDS) == CompositeFlags.ARG_1_AND_2_ARE_WORDS)
			{
				glyfReader.setPosition(glyfReader.getPosition() + 4);
			}
			else
			{
				glyfReader.setPosition(glyfReader.getPosition() + 2);
			}
			// At most one transform form is skipped, tested in this order: 2 bytes for one scale,
			// 4 for x and y scales, 8 for a 2x2 matrix.
			if ((flags&0xFFFF&CompositeFlags.WE_HAVE_A_SCALE) == CompositeFlags.WE_HAVE_A_SCALE)
			{
				glyfReader.setPosition(glyfReader.getPosition() + 2);
			}
			else if ((flags&0xFFFF&CompositeFlags.WE_HAVE_AN_X_AND_Y_SCALE) == CompositeFlags.WE_HAVE_AN_X_AND_Y_SCALE)
			{
				glyfReader.setPosition(glyfReader.getPosition() + 4);
			}
			else if ((flags&0xFFFF&CompositeFlags.WE_HAVE_A_TWO_BY_TWO) == CompositeFlags.WE_HAVE_A_TWO_BY_TWO)
			{
				glyfReader.setPosition(glyfReader.getPosition() + 8);
			}
		} while ((flags&0xFFFF&CompositeFlags.MORE_COMPONENTS) == CompositeFlags.MORE_COMPONENTS);
		int afterFlags = glyfReader.getPosition();
		result.flags = new byte[afterFlags - before];
		ArrayHelper.copy(AbstractArray.wrap(glyfData), before, AbstractArray.wrap(result.flags), 0, AbstractArray.wrap(result.flags).getLength());
		// Only the last component's flags decide whether instructions follow, since flags holds
		// the final record's value after the loop.
		result.instructions = (flags&0xFFFF&CompositeFlags.WE_HAVE_INSTRUCTIONS) == CompositeFlags.WE_HAVE_INSTRUCTIONS ? readInstructions() : new byte[0];
		return result;
	}
	
	/**
	 * Reads the per-contour counts, then one flag byte per point, then each point's coordinate
	 * bytes, all from glyfReader, and finally instructions when there is at least one contour.
	 */
	private SimpleGlyph readSimpleGlyph(short numberOfContours)
	{
		ShortPoint min = new ShortPoint();
		// Bounds start inverted so the first point sets them, and they are only updated when no
		// explicit box was read; with no points and no explicit box they stay at 32767 and -32768.
		min.x = 32767;
		min.y = 32767;
		ShortPoint max = new ShortPoint();
		max.x = -32768;
		max.y = -32768;
		boolean sizeKnown = false;
		// 32767 marks a glyph that stores its contour count and bounding box explicitly
		if (numberOfContours == 32767)
		{
			numberOfContours = glyfReader.readShort();
			min.x = glyfReader.readShort();
			min.y = glyfReader.readShort();
			max.x = glyfReader.readShort();
			max.y = glyfReader.readShort();
			sizeKnown = true;
		}
		SimpleGlyph glyph = new SimpleGlyph(null);
		glyph.numberOfContours = numberOfContours;
		glyph.endPtsOfContours = new int[numberOfContours];
		int ptsLength = 0;
		// endPtsOfContours holds running sums of the decoded counts, and the point count is the
		// final sum plus one. Example: counts 3 and 4 give entries 3 and 7 and 8 points.
		for (int i = 0; i < numberOfContours; ++i)
		{
			ptsLength = ((ptsLength&0xFFFF) + ((readPackedCount(glyfReader)&0xFFFF)&0xFFFF));
			glyph.endPtsOfContours[i] = ptsLength;
		}
		if ((ptsLength&0xFFFF) > 0)
		{
			ptsLength += 1;
		}
		glyph.flags = new byte[(ptsLength&0xFFFF)];
		glyph.xCoordinates = new short[(ptsLength&0xFFFF)];
		glyph.yCoordinates = new short[(ptsLength&0xFFFF)];
		// All flag bytes are read before any coordinate, matching their order in the stream as one
		// block ahead of the coordinate bytes.
		byte[] glyphFlags = new byte[(ptsLength&0xFFFF)];
		for (int i = 0; i < (ptsLength&0xFFFF); ++i)
		{
			glyphFlags[(i)] = glyfReader.readByte();
		}
		ShortPoint acc = new ShortPoint();
		for (int i = 0; i < (ptsLength&0xFFFF); ++i)
		{
			byte[] flagsTmp = new byte[] {0};
			// Stored coordinates are deltas from the previous point, and acc keeps the absolute
			// position used for the bounds. Example: deltas (10,0) then (-4,6) give points (10,0)
			// and (6,6).
			ShortPoint coord = decodeCoordinate(glyphFlags[(i)], flagsTmp).copy();
			byte f = flagsTmp[0];
			// The output flag carries only the on-curve bit, which matches write storing every
			// delta as a full 16-bit value.
			glyph.flags[(i)] = f;
			glyph.xCoordinates[(i)] = coord.x;
			glyph.yCoordinates[(i)] = coord.y;
			acc.x += coord.x;
			acc.y += coord.y;
			if (!sizeKnown)
			{
				if (min.x > acc.x)
				{
					min.x = acc.x;
				}
				if (min.y > acc.y)
				{
					min.y = acc.y;
				}
				if (max.x < acc.x)
				{
					max.x = acc.x;
				}
				if (max.y < acc.y)
				{
					max.y = acc.y;
				}
			}
		}
		glyph.xMin = min.x;
		glyph.yMin = min.y;
		glyph.xMax = max.x;
		glyph.yMax = max.y;
		glyph.instructions = numberOfContours > 0 ? readInstructions() : new byte[0];
		return glyph;
	}
	
	/**
	 * Push values come from pushReader and are turned back into push instructions, placed ahead of
	 * instructionCount bytes taken from instructionReader. Example: push values 5 and 7 with 3
	 * instruction bytes give 0xB1, 5, 7 followed by those 3 bytes.
	 */
	private byte[] readInstructions()
	{
		int pushCount = readPackedCount(glyfReader);
		int instructionCount = readPackedCount(glyfReader);
		byte[] result;
		if ((pushCount&0xFFFF) > 0)
		{
			short[] pushes = readPushValues((pushCount&0xFFFF));
			byte[] encodedPush = encodePushSequence(pushes);
			result = new byte[AbstractArray.wrap(encodedPush).getLength() + (instructionCount&0xFFFF)];
			int i = 0;
			for (; i < AbstractArray.wrap(encodedPush).getLength(); ++i)
			{
				result[(i)] = encodedPush[(i)];
			}
			for (; i < AbstractArray.wrap(result).getLength(); ++i)
			{
				result[(i)] = instructionReader.readByte();
			}
		}
		else
		{
			result = new byte[(instructionCount&0xFFFF)];
			for (int i = 0; i < (instructionCount&0xFFFF); ++i)
			{
				result[(i)] = instructionReader.readByte();
			}
		}
		return result;
	}
	
	/**
	 * Each call to encodePushRun moves index[0] past the values it consumed, so the loop ends once
	 * every value is covered. Example: 5, 300, 7 become three runs: 0xB0 5, then 0xB8 0x01 0x2C,
	 * then 0xB0 7.
	 */
	private byte[] encodePushSequence(short[] values)
	{
		ArrayList result = new ArrayList();
		for (int i = 0; i < AbstractArray.wrap(values).getLength(); )
		{
			int[] index = new int[] {i};
			result.addRange(AbstractArray.wrap(encodePushRun(index, values)));
			i = index[0];
		}
		return (byte[])(AbstractArray.getUnderlying(result.toArray(TypeHelper.getType(byte.class))));
	}
	
	/**
	 * Encodes the longest run, of at most 255 values, starting at index[0] where all values fit
	 * 0..255 (byte push) or none do (word push). It leaves index[0] at the first value not consumed.
	 */
	private byte[] encodePushRun(int[] index, short[] values)
	{
		boolean wordPush = false;
		int firstIndex = index[0];
		ArrayList pushes = new ArrayList(AbstractArray.wrap(values).getLength() * 2);
		while (index[0] < AbstractArray.wrap(values).getLength() && index[0] - firstIndex < 255)
		{
			if (!wordPush)
			{
				if (values[index[0]] >= 0 && values[index[0]] <= 255)
				{
					addByteOperand(pushes, (byte)(values[index[0]]));
				}
				else
				{
					// A value outside the byte range ends a byte run, unless it is the run's first
					// value, in which case the run becomes a word push.
					if (firstIndex != index[0])
					{
						break;
					}
					wordPush = true;
					addWordOperand(pushes, values[index[0]]);
				}
			}
			else
			{
				// Inside a word run, the first byte-sized value ends the run so that it can start
				// a byte push.
				if (values[index[0]] >= 0 && values[index[0]] <= 255)
				{
					break;
				}
				addWordOperand(pushes, values[index[0]]);
			}
			index[0] += 1;
		}
		// The loop limit keeps count at most 255, so it fits in the count byte when read as
		// unsigned.
		byte count = (byte)(index[0] - firstIndex);
		byte instruction;
		// Up to 8 values use the short push opcodes; longer runs use the opcode followed by an explicit count byte
		if (wordPush)
		{
			instruction = ((count&0xFF) <= 8) ? (byte)(0xB8 + (count&0xFF) - 1) : (byte)0x41;
		}
		else
		{
			instruction = ((count&0xFF) <= 8) ? (byte)(0xB0 + (count&0xFF) - 1) : (byte)0x40;
		}
		pushes.insertItem(0, ByteCache.getCached(instruction));
		// Example: a byte run of 10 values becomes 0x40, 10 and then the 10 operand bytes, while a
		// run of 3 becomes 0xB2 and 3 bytes.
		if ((count&0xFF) > 8)
		{
			pushes.insertItem(1, ByteCache.getCached(count));
		}
		return (byte[])(AbstractArray.getUnderlying(pushes.toArray(TypeHelper.getType(byte.class))));
	}
	
	private void addByteOperand(ArrayList result, byte value)
	{
		result.addItem(ByteCache.getCached(value));
	}
	
	/**
	 * Writes the high byte first. Example: 300 gives 0x01, 0x2C and -1 gives 0xFF, 0xFF.
	 */
	private void addWordOperand(ArrayList result, short value)
	{
		result.addItem(ByteCache.getCached((byte)(((value&0xFFFF) >> 8) & 0xFF)));
		result.addItem(ByteCache.getCached((byte)(value&0xFF)));
	}
	
	/**
	 * Fills exactly pushCount values. Bytes 0xFB and 0xFC repeat the value two places back around
	 * one or two new words, so each needs two earlier values and room for 3 or 5 results. Example:
	 * values A and B, then 0xFB with word C, give A, B, A, C, A.
	 */
	private short[] readPushValues(int pushCount)
	{
		short[] values = new short[pushCount];
		int i = 0;
		while (i < pushCount)
		{
			if (pushReader.getPosition() >= pushReader.getLength())
			{
				throw new InvalidOperationException("Invalid length of glyph push data array");
			}
			// Peeks the next byte without moving the reader; only the 0xFB and 0xFC markers are
			// consumed here, and any other byte is read again by readPushWord.
			byte instruction = pushData[pushReader.getPosition()];
			if (instruction == (byte)0xFB)
			{
				if (i < 2 || pushCount - i < 3)
				{
					throw new InvalidOperationException("Invalid glyph push data");
				}
				short valBase = values[(i - 2)];
				pushReader.setPosition(pushReader.getPosition() + 1);
				values[(i++)] = valBase;
				values[(i++)] = readPushWord(pushReader);
				values[(i++)] = valBase;
			}
			else if (instruction == (byte)0xFC)
			{
				if (i < 2 || pushCount - i < 5)
				{
					throw new InvalidOperationException("Invalid glyph push data");
				}
				short valBase = values[(i - 2)];
				pushReader.setPosition(pushReader.getPosition() + 1);
				values[(i++)] = valBase;
				values[(i++)] = readPushWord(pushReader);
				values[(i++)] = valBase;
				values[(i++)] = readPushWord(pushReader);
				values[(i++)] = valBase;
			}
			else
			{
				values[(i++)] = readPushWord(pushReader);
			}
		}
		return values;
	}
	
	/**
	 * Returns the point delta and writes the output flag into flags[0]; a clear 0x80 bit in the
	 * input flag sets the on-curve bit 0x01.
	 */
	private ShortPoint decodeCoordinate(byte flag, byte[] flags)
	{
		flags[0] = 0;
		if ((flag&0xFF&0x80) == 0)
		{
			flags[0] |= (byte)0x01;
		}
		EncodingEntry encoding = EntryTable.getEntry((flag&0xFF&0x7F)).copy();
		// The entry's kind minus one is the number of bytes read big-endian into size from
		// glyfReader.
		byte byteCount = (byte)((encoding.kind&0xFF) - 1);
		int size = 0;
		for (int i = 0; i < (byteCount&0xFF); ++i)
		{
			size = (size << 8) | ((int)glyfReader.readByte()&0xFF);
		}
		// x takes the top width bits of those bytes and y the next height bits, then the base
		// values are added and the signs applied. Example: one byte 0x35 with width 4 and height 4
		// gives x 3 and y 5 before the bases.
		int x = size >> (byteCount&0xFF) * 8 - (encoding.width&0xFF) & (1 << (encoding.width&0xFF)) - 1;
		int y = (size >> (byteCount&0xFF) * 8 - (encoding.width&0xFF) - (encoding.height&0xFF)) & (1 << (encoding.height&0xFF)) - 1;
		x += (encoding.baseval&0xFFFF);
		y += (encoding.baseval2&0xFFFF);
		if (encoding.multbyIx)
		{
			x = -x;
		}
		if (encoding.multbyIy)
		{
			y = -y;
		}
		return new ShortPoint((short)x, (short)y);
	}
	
	/**
	 * Values 0 to 252 are the byte itself; 0xFF adds 253 and 0xFE adds 506 to the next byte; 0xFD
	 * reads a big-endian 16-bit value. Example: 0xFF 0x10 gives 269.
	 */
	private int readPackedCount(BinaryReader reader)
	{
		int result = 0;
		byte lowByte = reader.readByte();
		if (lowByte == (byte)0xFD)
		{
			result = ((int)reader.readByte()&0xFF) << 8 | ((int)reader.readByte()&0xFF);
		}
		else if (lowByte == (byte)0xFF)
		{
			result = ((int)reader.readByte()&0xFF) + 253;
		}
		else if (lowByte == (byte)0xFE)
		{
			result = ((int)reader.readByte()&0xFF) + 506;
		}
		else
		{
			result = (int)lowByte&0xFF;
		}
		return result;
	}
	
	/**
	 * 0xFD gives a raw big-endian 16-bit value. Otherwise an optional 0xFA prefix negates a value
	 * that is the byte itself, the next byte plus 250 after 0xFF, or the next byte plus 500 after
	 * 0xFE. Example: 0xFA 0xFE 0x0A gives -510.
	 */
	private short readPushWord(BinaryReader reader)
	{
		short result = 0;
		byte lowByte = reader.readByte();
		if (lowByte == (byte)0xFD)
		{
			byte h = reader.readByte();
			byte l = reader.readByte();
			result = (short)((((int)h&0xFF) << 8 | (int)l&0xFF) & 0xFFFF);
		}
		else
		{
			int mult = 1;
			if (lowByte == (byte)0xFA)
			{
				mult = -1;
				lowByte = reader.readByte();
			}
			short value = 0;
			if (lowByte == (byte)0xFF)
			{
				value = (short)(((int)reader.readByte()&0xFF) + 250);
			}
			else if (lowByte == (byte)0xFE)
			{
				value = (short)(((int)reader.readByte()&0xFF) + 500);
			}
			else
			{
				value = (short)((int)lowByte&0xFF);
			}
			result = (short)(value * mult);
		}
		return result;
	}
}
