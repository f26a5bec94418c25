/*
 * Decodes and re-encodes the paragraph and character formatting runs that go with a block of text.
 * loadData reads the copied bytes. It takes the characters from the container's Record4000, splits
 * them at carriage returns, and fills container.paragraphs with Paragraph objects whose Portion
 * lists carry the decoded attributes. For output, writeParagraphs and then writePortions rebuild
 * the bytes from container.paragraphs. The result is cached in serializedData, keyed by the owning
 * presentation's id, which writeTo and getSize share.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.util.util.core.core.core.reflection.util.Boxing;

class TextRecord extends BinaryRecord
{
	static final int TEXT_RECORD_TYPE = 4001;
	/**
	 * Source of the text (its Record4000 child) during parsing, and the paragraph collection that
	 * parsing fills and writing reads.
	 */
	TextBody container;
	/**
	 * Raw bytes copied by setData. In this class they are read only by loadData; serialization is
	 * rebuilt from container.paragraphs, not from these bytes.
	 */
	byte[] data = null;
	int dataLength = 0;
	/**
	 * Keyed by character index in the text. The value is 0x20000 for characters whose high byte is
	 * 0xF0, and 0x10000 for carriage returns recorded while getFlagValue() is nonzero.
	 */
	private SortedList runOffsets = new SortedList();
	/**
	 * Presentation id that serializedData was last built for; starts at 0.
	 */
	private long ownerId = 0;

	long getOwnerId()
	{
		return ownerId;
	}

	void setOwnerId(long value)
	{
		ownerId = value;
	}

	TextRecord()
	{
		recordType = TEXT_RECORD_TYPE;
	}

	TextRecord(TextBody container)
	{
		recordType = TEXT_RECORD_TYPE;
		this.container = container;
		// The owner is taken from the container's parent so writeTo and getSize can later resolve
		// a presentation id through it.
		this.owner = container.getParent().owner;
	}

	TextRecord(Object owner, int recType, int index, int len, byte[] source, TextBody container)
	{
		recordType = recType;
		this.container = container;
		this.owner = owner;
		// Copies the bytes rather than keeping source, so later changes to source do not affect
		// parsing.
		setData(source, index, len);
	}

	/// <summary>
	/// Parses the copied data into paragraphs and portions, if any data is present.
	/// </summary>
	void loadData()
	{
		// Data stays null for the first two constructors unless setData is called, and then
		// nothing is parsed. The container must already hold its Record4000, because parseText
		// reads the characters from it.
		if (data != null)
		{
			parseText(data, 0, dataLength);
		}
	}

	/// <summary>
	/// Copies data into record
	/// </summary>
	/// <param name="source">Source array</param>
	/// <param name="index">Index of first byte of data in source array</param>
	/// <param name="len">Length of data</param>
	protected void setData(byte[] source, int index, int len)
	{
		// System.arraycopy throws IndexOutOfBoundsException when index + len runs past the end of
		// source.
		data = new byte[len];
		System.arraycopy(source, index, data, 0, len);
		dataLength = len;
	}

	/// <summary>
	/// This method is used to parse and set parameters of runs and paragraphs from text record 
	/// </summary>
	private void parseText(byte[] buffer, int offset, int count)
	{
		// Byte cursor relative to offset, advanced after every field read. Paragraph runs and
		// character runs follow each other in the buffer, so the value left by the first loop is
		// where the second loop starts.
		int x = 0;

		boolean hasRun = false;
		if ((this.container).findItemByType(ClassUtil.classKey(Record4000.class)) != null)
		{
			hasRun = true;
		}

		if (hasRun)
		{
			String text = ((Record4000)(this.container).findItemByType(ClassUtil.classKey(Record4000.class))).getText();

			for (int i = 0; i < text.length(); i++)
			{
				if ((int)(text.charAt(i) & 0xff00) == 0xf000)
				{
					{
						runOffsets.addItem(Boxing.toObject(i), Boxing.toObject(0x20000));
					}
				}
				else if ((char)text.charAt(i) == 0x0d && getFlagValue() != 0)
				{
					{
						runOffsets.addItem(Boxing.toObject(i), Boxing.toObject(0x10000));
					}
				}
			}
		}

		// Without a Record4000 in the container, no paragraphs are produced.
		Record4000 textRecord = (Record4000)(container).findItemByType(ClassUtil.classKey(Record4000.class));
		if (textRecord != null)
		{
			int textLength = textRecord.getText().length();
			ArrayList paragraphs = new ArrayList();
			ArrayList paragraphCharCounts = new ArrayList();
			int cChars;

			Paragraph para;

			// Reads paragraph runs until they cover textLength + 1 characters, the extra one being
			// the final paragraph end. Example: for 10 characters with run counts 5 and 6, textPos
			// goes 0, then 5, then 11, and the loop stops after two runs.
			for (int textPos = 0; textPos <= textLength; textPos += cChars + 1)
			{
				para = new Paragraph(0);
				paragraphs.addItem(para);

				cChars = ByteReader.readInt(buffer, offset + x);
				x += 4;
				para.setDepth(ByteReader.readShort(buffer, offset + x));
				x += 2;
				// The count is reduced by one here and added back by the loop step and by the
				// stored count, so textPos advances by exactly the stored value.
				cChars--;

				// Optional fields follow in the fixed order tested below, not in bit order.
				// Reading one in the wrong place or skipping one shifts every later read.
				para.explicitFlags = ByteReader.readInt(buffer, offset + x);
				x += 4;

				if ((para.explicitFlags & 0xf) != 0)
				{
					para.flagValues = ByteReader.readShort(buffer, offset + x);
					x += 2;
				}

				if ((para.explicitFlags & 0x80) != 0)
				{
					para.bulletCharacter = ByteReader.readShort(buffer, offset + x);
					x += 2;
				}

				if ((para.explicitFlags & 0x10) != 0)
				{
					para.bulletFontIndex = ByteReader.readShort(buffer, offset + x);
					x += 2;
				}

				if ((para.explicitFlags & 0x40) != 0)
				{
					para.bulletHeight = ByteReader.readShort(buffer, offset + x);
					x += 2;
				}

				if ((para.explicitFlags & 0x20) != 0)
				{
					int bulletColor = ByteReader.readInt(buffer, offset + x);
					x += 4;
					long colorValue = bulletColor;

					// A value of all ones means the bullet color is inherited.
					if ((colorValue & 0xffffffffL) == 0xffffffffL)
					{
						(Color2.DEFAULT).copyFrom(para.ownBulletColor);
						para.bulletColorIndex = -1;
						para.bulletColorInherited = true;
					}
					else
					{
						para.bulletColorInherited = false;
						para.bulletColorIndex = -1;
						// Top byte 0xFE marks an explicit RGB value
						if ((colorValue & 0xffffffffL & 0xfe000000L) == 0xfe000000L)
						{
							(ResourceUtil.colorFromLong(colorValue & 0x00ffffffL)).copyFrom(para.ownBulletColor);
						}
						else
						{
							{
								// For a non-RGB value, the top byte is the color index unless its
								// 0x08 bit is set, in which case the index is the low 16 bits. For
								// example, 0x03000000 gives 3, and 0x0800000C gives 12.
								byte inst = (byte)((colorValue & 0xffffffffL) >> 24);

								para.bulletColorIndex = (((inst & 0xff) & 8)) != 0 ? (int)(colorValue & 0xffffffffL & 0xffffL) : inst & 0xff;
								(Color2.DEFAULT).copyFrom(para.ownBulletColor);
							}
						}
					}
				}

				// Since 0x800 lies inside 0xf00, the test reduces to 0x800. Only the low two bits
				// of the stored value are kept.
				if ((para.explicitFlags & 0xf00) != 0 && (para.explicitFlags & 0x800) != 0)
				{
					short align = ByteReader.readShort(buffer, offset + x);
					x += 2;
					para.setAlignmentInternal(align & 3);
				}

				if ((para.explicitFlags & 0x1000) != 0)
				{
					para.spaceWithin = ByteReader.readShort(buffer, offset + x);
					x += 2;
				}

				if ((para.explicitFlags & 0x2000) != 0)
				{
					para.spaceBefore = ByteReader.readShort(buffer, offset + x);
					x += 2;
				}

				if ((para.explicitFlags & 0x4000) != 0)
				{
					para.spaceAfter = ByteReader.readShort(buffer, offset + x);
					x += 2;
				}

				if ((para.explicitFlags & 0x100) != 0)
				{
					para.textOffset = ByteReader.readShort(buffer, offset + x);
					x += 2;
				}

				if ((para.explicitFlags & 0x400) != 0)
				{
					para.bulletOffset = ByteReader.readShort(buffer, offset + x);
					x += 2;
				}

				if ((para.explicitFlags & 0x100000) != 0)
				{
					para.tabInterval = ByteReader.readShort(buffer, offset + x);
					x += 2;
				}

				// These two bytes are stepped over without being stored, to keep the cursor
				// aligned for later fields.
				if ((para.explicitFlags & 0x8000) != 0)
				{
					x += 2;
				}

				if ((para.explicitFlags & 0x10000) != 0)
				{
					x += 2;
				}

				// A single short holds three flags, and each bit is taken only when its own flag
				// bit is set.
				if ((para.explicitFlags & 0xe0000) != 0)
				{
					short inst = ByteReader.readShort(buffer, offset + x);
					x += 2;

					if ((para.explicitFlags & 0x20000) != 0)
					{
						para.eastAsianLineBreak = (short)(inst & 1);
					}
					if ((para.explicitFlags & 0x40000) != 0)
					{
						para.latinWordBreak = (short)((inst >> 1) & 1);
					}
					if ((para.explicitFlags & 0x80000) != 0)
					{
						para.hangingPunctuation = (short)((inst >> 2) & 1);
					}
				}

				if ((para.explicitFlags & 0x200000) != 0)
				{
					para.fontAlignmentMode = ByteReader.readShort(buffer, offset + x);
					x += 2;
				}

				// The stored count includes the paragraph-end character. The merge loop later sums
				// these counts into end offsets.
				paragraphCharCounts.addItem(Boxing.toObject(cChars + 1));
			}

			int textPos = 0;
			int firstPortionLength = 0;
			ArrayList portions = new ArrayList();
			int cPortions;
			ArrayList portionCharCounts = new ArrayList();

			// Because this is a do-while, at least one character run is read, even when the text
			// is empty.
			do
			{
				Portion portion = new Portion(0);
				portions.addItem(portion);

				cPortions = ByteReader.readInt(buffer, offset + x);
				x += 4;

				if (firstPortionLength != 0)
				{
					cPortions--;
					firstPortionLength = 0;
				}

				// Clamps the last run to the text end, so the counts add up to exactly textLength
				// and the loop ends. Example: with 5 characters and a run count of 6, the count
				// becomes 5.
				if (textLength - (textPos + cPortions) < 0)
				{
					cPortions = textLength - textPos;
				}
				portionCharCounts.addItem(Boxing.toObject(cPortions));

				portion.explicitMask = ByteReader.readInt(buffer, offset + x);
				x += 4;

				// If any of the low 16 mask bits is set, one styleBits short follows.
				if ((portion.explicitMask & 0x0000ffff) != 0)
				{
					portion.styleBits = ByteReader.readShort(buffer, offset + x);
					x += 2;
				}

				// Bit numbers of the mask in the order their values follow in the stream
				short[] masks = new short[] {
					16, 21, 22, 23, 17, 18, 19, 20, 
					24, 25, 26, 27, 28, 29, 30, 31
                };

				// Each set bit reads its field in array order. Bits 20 and 24–31 fall to the
				// default case, which skips two bytes without storing them.
				for (short j = 0; j < 16; j++)
				{
					int bit = (int)(1 << masks[j]);
					if ((portion.explicitMask & bit) != 0)
					{
						switch (masks[j])
						{
							case 16: 
								portion.fontIndex = ByteReader.readShort(buffer, offset + x);
								x += 2;
								break;
							case 17: 
								portion.fontHeight = ByteReader.readShort(buffer, offset + x);
								x += 2;
								break;
							case 18: 
							{
								int inst = ByteReader.readInt(buffer, offset + x);
								x += 4;
								long colorValue = inst;

								// An inherited text color is given index 3.
								if ((colorValue & 0xffffffffL) == 0xffffffffL)
								{
									(Color2.defaultColor()).copyFrom(portion.fillColor);
									portion.colorIndex = 3;
									portion.colorInherited = true;
								}
								else
								{											
									portion.colorInherited = false;
									portion.colorIndex = -1;

									if ((colorValue & 0xffffffffL & 0xfe000000L) == 0xfe000000L)
									{
										(ResourceUtil.colorFromLong(colorValue & 0x00ffffffL)).copyFrom(portion.fillColor);
									}
									else
									{
										byte inst2 = (byte)((colorValue & 0xffffffffL) >> 24);

										portion.colorIndex = ((inst2 & 0xff & 8)) != 0 ? (int)(colorValue & 0xffffffffL & 0xffffL) : inst2 & 0xff;
										(Color2.DEFAULT).copyFrom(portion.fillColor);
									}
								}

								break;
							}
							case 19: 
								portion.escapement = ByteReader.readShort(buffer, offset + x);
								x += 2;
								break;
							case 21: 
								portion.asianFontIndex = ByteReader.readShort(buffer, offset + x);
								x += 2;
								break;
							case 22: 
								portion.ansiFontIndex = ByteReader.readShort(buffer, offset + x);
								x += 2;
								break;
							case 23: 
								portion.symbolFontIndex = ByteReader.readShort(buffer, offset + x);
								x += 2;
								break;
							default: 
								x += 2;
								break;
						}
					}
				}
				textPos += cPortions;
			}
			while (textPos < textLength);

			// Merges the two run lists with the paragraph breaks. paraLength and portionLength are
			// cumulative end offsets into the text, and firstCR is the next break. Each pass
			// handles whichever boundary comes first. Integer.MAX_VALUE marks a source that is
			// used up, and the loop ends when all three are used up.
			textPos = 0;
			int paraIndex = 0;
			int portionIndex = 0;

			int paraLength = (Integer)paragraphCharCounts.get_Item(paraIndex);
			int portionLength = (Integer)portionCharCounts.get_Item(portionIndex);

			int firstCR = StringHelper.indexOfAny(textRecord.getText(), TextRecord.paragraphSeparators);
			boolean eof = false;

			if (firstCR < 0)
			{
				firstCR = textRecord.getText().length();
				eof = true;
			}

			Portion portion = (Portion)portions.get_Item(portionIndex);
			para = (Paragraph)paragraphs.get_Item(paraIndex);

			// Trace for "Hi\rYo" with paragraph counts 3 and 3 and one portion clamped to 5: a
			// copy of the portion takes "Hi" and paragraph 0 is committed; the loop moves on to
			// paragraph run 1; the original portion takes "Yo"; the text end then commits
			// paragraph 1.
			while (paraLength != Integer.MAX_VALUE || portionLength != Integer.MAX_VALUE || firstCR != Integer.MAX_VALUE)
			{
				// The portion ends no later than the paragraph run and the next break, so the text
				// from textPos up to its end belongs to it.
				if (portionLength <= paraLength)
				{
					if (portionLength <= firstCR)
					{
						int portionTextLength = portionLength - textPos;
						if (portionTextLength > 0)
						{
							portion.setTextChecked(safeSubstring(textRecord.getText(), textPos, portionTextLength));
						}
						portionIndex++;
						textPos = portionLength;

						// Portions left with no text are not added to the paragraph.
						if (portion.getRawText().length() > 0)
						{
							para.getPortions().add(portion);
						}

						if (portionIndex < portions.size())
						{
							portionLength += ((Integer)portionCharCounts.get_Item(portionIndex)).intValue();
							portion = (Portion)portions.get_Item(portionIndex);
						}
						else
						{
							portionLength = Integer.MAX_VALUE;
						}
						continue;
					}
				}
				else if (paraLength <= firstCR)
				{
					// The paragraph formatting run ends before both the portion and the next
					// break, so the following paragraph run's formatting is used from here on.
					paraIndex++;

					if (paraIndex < paragraphs.size())
					{
						para = (Paragraph)paragraphs.get_Item(paraIndex);
						paraLength += ((Integer)paragraphCharCounts.get_Item(paraIndex)).intValue();
					}
					else
					{
						// Once the paragraph runs are used up, any further text uses a copy of the
						// last paragraph with no portions.
						paraLength = Integer.MAX_VALUE;
						para = new Paragraph(para);
						para.getPortions().clear();
					}
					continue;
				}

				// A break comes before the current portion ends. The text up to the break goes
				// into a copy, and the original portion keeps the rest for the next paragraph.
				if (textPos < firstCR)
				{
					Portion recentPortion = new Portion(portion);
					recentPortion.parsingData = 0;
					recentPortion.setTextChecked(safeSubstring(textRecord.getText(), textPos, firstCR - textPos));
					para.getPortions().add(recentPortion);
				}
				// Skips over the carriage return itself.
				textPos = firstCR + 1;

				// Adds an empty portion copy when needed, so every committed paragraph has at
				// least one portion.
				if (para.getPortions().getCount() == 0)
				{
					Portion recentPortion = new Portion(portion);
					recentPortion.parsingData = 0;
					para.getPortions().add(recentPortion);
				}

				(this.container).paragraphs.add(para);

				// The next paragraph starts with this one's formatting and no portions.
				para = new Paragraph(para);
				para.getPortions().clear();

				// After the last carriage return, the text end serves as one final break. On the
				// pass after that, firstCR becomes MAX_VALUE so the loop can finish.
				if (!eof)
				{
					firstCR = textPos < textRecord.getText().length() ? StringHelper.indexOfAnyFrom(textRecord.getText(), TextRecord.paragraphSeparators, textPos) : -1;
					if (firstCR < 0)
					{
						firstCR = textRecord.getText().length();
						eof = true;
					}
				}
				else
				{
					firstCR = Integer.MAX_VALUE;
				}
			}
		}
	}

	private static String safeSubstring(String value, int start, int length)
	{
		// Shortens the length to what remains after start. A non-positive result gives an empty
		// string instead of calling substring.
		if (start + length >= value.length())
		{
			length = value.length() - start;
		}

		return (length > 0) ? StringHelper.substring(value, start, length) : "";
	}

	private void writeParagraphs(ByteBuffer2 buffer)
	{
		ParagraphCollection paragraphCollection = container.paragraphs;

		// Adjacent paragraphs with the same format are written as one paragraph run.
		int i = 0;
		while (i < paragraphCollection.getCount())
		{
			Paragraph para = paragraphCollection.get_Item(i);
			int firstSimilarParaIndex = i;
			int j = i + 1;

			while (j < paragraphCollection.getCount())
			{
				if (para.hasSameFormat(paragraphCollection.get_Item(j)))
				{
					j++;
				}
				else
				{
					break;
				}
			}
			i = j;

			int paraLength = 0;
			for (j = firstSimilarParaIndex; j < i; j++)
			{
				// Each paragraph adds its text length plus one for its break. For example, "ab",
				// "cd" and "e" give 3 + 3 + 2 = 8.
				paraLength += TextBody.getParagraphText(paragraphCollection.get_Item(j)).length() + 1;
			}

			int flags = 0;
			short depth = para.getDepth();
			// Depth is capped at 4 on output.
			if (depth > 4)
			{
				depth = 4;
			}

			// Each optional field is flagged only when its value differs from the -1 sentinel.
			if (para.getRawAlignment() != -1)
			{
				flags |= 0x800;
			}
			if (para.spaceWithin != -1)
			{
				flags |= 0x1000;
			}
			if (para.spaceBefore != -1)
			{
				flags |= 0x2000;
			}
			if (para.spaceAfter != -1)
			{
				flags |= 0x4000;
			}
			if (para.eastAsianLineBreak != -1)
			{
				flags |= 0x20000;
			}
			if (para.latinWordBreak != -1)
			{
				flags |= 0x40000;
			}
			if (para.hangingPunctuation != -1)
			{
				flags |= 0x80000;
			}
			if (para.fontAlignmentMode != -1)
			{
				flags |= 0x200000;
			}

			// An extended bullet of type 0 clears the bullet character and font on the paragraph
			// itself, so neither is written.
			if (para.getExtendedBullet())
			{
				if (para.getBulletType() == 0)
				{
					para.bulletCharacter = -1;
					para.bulletFontIndex = -1;
				}
			}

			if (para.bulletCharacter != -1)
			{
				flags |= 0x80;
			}
			if (para.bulletFontIndex != -1)
			{
				flags |= 0x10;
			}
			if (para.bulletHeight != -1)
			{
				flags |= 0x40;
			}
			if (!para.bulletColorInherited)
			{
				flags |= 0x20;
			}

			// Packs four bullet properties into bits 1, 2, 4 and 8.
			int flagsValues = 
				(int)(
				(para.hasBullet() ? 1 : 0) | 
				(para.isBulletHardFont() ? 2 : 0) | 
				(para.isBulletHardColor() ? 4 : 0) | 
				(para.isBulletHardSize() ? 8 : 0)
				);

			// Because 0xf is always set, flagValues is always written. The paragraph's own
			// explicitFlags and flagValues are updated as well.
			para.explicitFlags = para.explicitFlags | 0xf;						
			flags = flags | 0xf;						
			para.flagValues = (short)flagsValues;

			// The write order matches the read order in parseText, so the output can be parsed
			// back.
			ByteReader.writeInt(buffer, paraLength);
			ByteReader.writeShort(buffer, depth);
			ByteReader.writeInt(buffer, flags);

			if ((flags & 0xf) != 0)
			{
				ByteReader.writeShort(buffer, para.flagValues);
			}
			if ((flags & 0x80) != 0)
			{
				ByteReader.writeShort(buffer, para.bulletCharacter);
			}
			if ((flags & 0x10) != 0)
			{
				ByteReader.writeShort(buffer, para.bulletFontIndex);
			}
			if ((flags & 0x40) != 0)
			{
				ByteReader.writeShort(buffer, para.bulletHeight);
			}
			if ((flags & 0x20) != 0)
			{
				long color;
				if (para.bulletColorIndex >= 0)
				{
					// Indexes below 8 go in the top byte, and larger ones go in the low bits with
					// 0x08 in the top byte. These are the two forms that parseText decodes.
					color = para.bulletColorIndex < 8 ? ((long)para.bulletColorIndex << 24) & 0xffffffffL : 0x8000000L | ((long)para.bulletColorIndex & 0xffffffffL);
				}
				else
				{
					// Explicit colors are written as RGB with a top byte of 0xFE.
					color = ResourceUtil.colorToLong((para.ownBulletColor).copyColor()) | 0xfe000000L;
				}
				ByteReader.writeInt(buffer, (int)(color & 0xffffffffL));
			}
			if ((flags & 0x800) != 0)
			{
				// The flag comes from the raw alignment, but the value written comes from
				// getAlignment.
				ByteReader.writeShort(buffer, (short)para.getAlignment());
			}

			if ((flags & 0x1000) != 0)
			{
				ByteReader.writeShort(buffer, para.spaceWithin);
			}
			if ((flags & 0x2000) != 0)
			{
				ByteReader.writeShort(buffer, para.spaceBefore);
			}
			if ((flags & 0x4000) != 0)
			{
				ByteReader.writeShort(buffer, para.spaceAfter);
			}

			if ((flags & 0x100) != 0)
			{
				ByteReader.writeShort(buffer, para.textOffset);
			}

			if ((flags & 0x400) != 0)
			{
				ByteReader.writeShort(buffer, para.bulletOffset);
			}

			if ((flags & 0xe0000) != 0)
			{
				int flagsVal = 0;

				if (para.eastAsianLineBreak > 0)
				{
					flagsVal |= 1;
				}
				if (para.latinWordBreak > 0)
				{
					flagsVal |= 2;
				}
				if (para.hangingPunctuation > 0)
				{
					flagsVal |= 4;
				}
				ByteReader.writeShort(buffer, (short)(flagsVal & 0xffff));
			}

			if ((flags & 0x200000) != 0)
			{
				ByteReader.writeShort(buffer, para.fontAlignmentMode);
			}
		}
	}

	private void writePortions(ByteBuffer2 buffer)
	{
		ParagraphCollection paragraphCollection = container.paragraphs;

		for (int i = 0; i < paragraphCollection.getCount(); i++)
		{
			// Becomes true once any portion of this paragraph has been written.
			boolean zeroLength = false;
			for (int j = 0; j < paragraphCollection.get_Item(i).getPortions().getCount(); j++)
			{
				Portion portion = paragraphCollection.get_Item(i).getPortions().get_Item(j);

				// A portion is written when it has text, or when it is the last one and nothing
				// has been written yet. As a result, a paragraph with only empty portions still
				// writes exactly one run.
				if ((j >= paragraphCollection.get_Item(i).getPortions().getCount() - 1 && !zeroLength) || 
					!("".equals(portion.getRawText())))
				{
					zeroLength = true;

					// All ones means inherited, the same marker parseText decodes.
					long color = 0xffffffffL;
					if (!portion.colorInherited && (!(portion.fillColor).isDefault() || portion.colorIndex >= 0))
					{
						if (portion.colorIndex >= 0)
						{
							color = portion.colorIndex < 8 ? ((long)portion.colorIndex << 24) & 0xffffffffL : 0x8000000L | ((long)portion.colorIndex & 0xffffffffL);
						}
						else
						{
							color = ResourceUtil.colorToLong((portion.fillColor).copyColor()) | 0xfe000000L;
						}
					}

					// The bold bit ends up set exactly when the portion differs from its master
					// style. Bold over a non-bold master gives 0 ^ 1 = 1, and bold over a bold
					// master gives 0. Italic works the same way with bit 2.
					if (portion.getFontBold())
					{
						portion.explicitMask &= ~1;
						portion.explicitMask |= (portion.getMasterStyle3().styleBits.flags & 0xffff & 1) ^ 1;
					}
					else
					{
						portion.explicitMask &= ~1;
						portion.explicitMask |= portion.getMasterStyle3().styleBits.flags & 0xffff & 1;
					}

					if (portion.getFontItalic())
					{
						portion.explicitMask &= ~2;
						portion.explicitMask |= (portion.getMasterStyle3().styleBits.flags & 0xffff & 2) ^ 2;
					}
					else
					{
						portion.explicitMask &= ~2;
						portion.explicitMask |= portion.getMasterStyle3().styleBits.flags & 0xffff & 2;
					}

					// Always marks the 0x4, 0x10 and 0x200 style bits as explicit, matching the
					// underline, shadow and emboss bits set just below.
					portion.explicitMask |= 0x214;

					if (portion.getFontUnderline())
					{
						portion.styleBits |= 4;
					}
					else
					{
						portion.styleBits = (portion.styleBits & 0xffff) & ~4;
					}

					if (portion.getFontShadow())
					{
						portion.styleBits |= 0x10;
					}
					else
					{
						portion.styleBits = (portion.styleBits & 0xffff) & ~0x10;
					}

					if (portion.getFontEmbossed())
					{
						portion.styleBits |= 0x200;
					}
					else
					{
						portion.styleBits = (portion.styleBits & 0xffff) & ~0x200;
					}

					// The low part of the mask keeps only the explicit bits 0x217, plus any 0x3c00
					// bits present in styleBits.
					int fontMask = portion.explicitMask & 0x217;

					if ((portion.styleBits & 0xffff & 0x3c00) != 0)
					{
						fontMask = fontMask | (portion.styleBits & 0xffff & 0x3c00);
					}

					if (portion.fontIndex != -1)
					{
						fontMask = fontMask | 0x10000;
					}
					if (portion.asianFontIndex != -1)
					{
						fontMask = fontMask | 0x200000;
					}
					if (portion.ansiFontIndex != -1)
					{
						fontMask = fontMask | 0x400000;
					}
					if (portion.symbolFontIndex != -1)
					{
						fontMask = fontMask | 0x800000;
					}
					if (portion.fontHeight != -1)
					{
						fontMask = fontMask | 0x20000;
					}

					if (!portion.colorInherited)
					{
						fontMask = fontMask | 0x40000;
					}
					// An escapement of -101 is the sentinel for "not set".
					if (portion.escapement != -101)
					{
						fontMask = fontMask | 0x80000;
					}

					int cChars = TextBody.getPortionText(portion).length();

					// The last portion counts one extra character for the paragraph break,
					// matching the +1 in writeParagraphs.
					if (j == paragraphCollection.get_Item(i).getPortions().getCount() - 1)
					{
						cChars++;
					}
					ByteReader.writeInt(buffer, cChars);
					ByteReader.writeInt(buffer, fontMask);

					// These fields are written in the same order as the masks array in parseText:
					// bits 16, 21, 22, 23, 17, 18, 19.
					if ((fontMask & 0xffff) != 0)
					{
						ByteReader.writeShort(buffer, (short)(portion.styleBits & 0xffff));
					}
					if ((fontMask & 0x10000) != 0)
					{
						ByteReader.writeShort(buffer, portion.fontIndex);
					}
					if ((fontMask & 0x200000) != 0)
					{
						ByteReader.writeShort(buffer, portion.asianFontIndex);
					}
					if ((fontMask & 0x400000) != 0)
					{
						ByteReader.writeShort(buffer, portion.ansiFontIndex);
					}
					if ((fontMask & 0x800000) != 0)
					{
						ByteReader.writeShort(buffer, portion.symbolFontIndex);
					}
					if ((fontMask & 0x20000) != 0)
					{
						ByteReader.writeShort(buffer, portion.fontHeight);
					}
					if ((fontMask & 0x40000) != 0)
					{
						ByteReader.writeInt(buffer, (int)(color & 0xffffffffL));
					}
					if ((fontMask & 0x80000) != 0)
					{
						ByteReader.writeShort(buffer, portion.escapement);
					}
				}
			}
		}
	}

	int writeTo(int index, byte[] buffer)
	{
		// Finds the presentation id through the owner chain. Owners of any other type leave it at
		// 0.
		long presentationId = 0L;

		if (owner instanceof Presentation)
		{
			presentationId = ((Presentation)owner).getInfo().getId();
		}
		else if (owner instanceof SlideImpl)
		{
			presentationId = ((Presentation)((SlideImpl)owner).owner).getInfo().getId();
		}
		else if (owner instanceof Notes)
		{
			presentationId = ((Presentation)((Notes)owner).owner).getInfo().getId();
		}
		else if (owner instanceof FrameHolder)
		{
			presentationId = ((Presentation)((FrameHolder)owner).owner).getInfo().getId();
		}

		// Serialize again only when the owning presentation's id differs from the cached one
		if (presentationId != getOwnerId())
		{
			// Paragraph runs must be written before portion runs, because parseText reads them in
			// that order.
			ByteBuffer2 buffer2 = new ByteBuffer2();
			writeParagraphs(buffer2);
			writePortions(buffer2);

			serializedData = buffer2.toByteArray();
			setOwnerId(presentationId);
		}

		// Copies the whole cached encoding. The caller's buffer must have serializedData.length
		// bytes free from index onward.
		System.arraycopy(serializedData, 0, buffer, index, serializedData.length);
		return serializedData.length;
	}

	/**
	 * Uses the same cache check as writeTo, so calling getSize and then writeTo for the same
	 * presentation serializes only once.
	 */
	int getSize()
	{
		long presentationId = 0;

		if (owner instanceof Presentation)
		{					
			presentationId = ((Presentation)owner).getInfo().getId();
		}
		else if (owner instanceof SlideImpl)
		{
			presentationId = ((Presentation)((SlideImpl)owner).owner).getInfo().getId();
		}
		else if (owner instanceof Notes)
		{
			presentationId = ((Presentation)((Notes)owner).owner).getInfo().getId();
		}
		else if (owner instanceof FrameHolder)
		{
			presentationId = ((Presentation)((FrameHolder)owner).owner).getInfo().getId();
		}

		if (presentationId != getOwnerId())
		{
			ByteBuffer2 buffer = new ByteBuffer2();
			writeParagraphs(buffer);
			writePortions(buffer);

			serializedData = buffer.toByteArray();
			setOwnerId(presentationId);
		}

		return serializedData.length;
	}

	/**
	 * Always returns 4001, even when the third constructor stored a different recordType.
	 */
	int getRecordType()
	{
		return TEXT_RECORD_TYPE;
	}

	/**
	 * Only carriage return (0x0d) splits paragraphs when parsing.
	 */
	static final char[] paragraphSeparators = new char[] { 0x0d };
	/**
	 * Cached output of the last serialization, reused while the owner's presentation id is
	 * unchanged.
	 */
	private byte[] serializedData = null;
}
