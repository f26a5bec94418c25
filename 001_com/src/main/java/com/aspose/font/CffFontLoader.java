/*
 * Builds a CffFont from the first entry of a FontSpec by reading the CFF structures in file order.
 * It reads the header, the name, top-dict, string and global-subroutine indexes, then the top dict
 * of font 0. Next come the glyph-data index, the charset (glyph to SID and back), and the encoding
 * (code to glyph and SID) for non-CID fonts. CID fonts get their font-dictionary array and the raw
 * FD-select bytes instead. Offsets found in the top dict are kept in fields of charData.header,
 * and each later step seeks to one of them, so the top dict must be parsed first. Parse failures
 * other than FontStateException are wrapped in FontParseException.
 */
package com.aspose.font;

final class CffFontLoader implements FontCreator
{
	private CffFont font;
	private FontEntry source;
        /** @hide*/
	public CffFontLoader() {

    }

	/**
	* Parses the CFF data of the first entry of <tt>source</tt> into a new <see cref="CffFont"/>.
	* @param source The <see cref="FontSpec"/> object to read the font from.
	* @return The new created <see cref="CffFont"/>.
	*/
	@Override
	public final Font2 create(FontSpec source)
	{
		try
		{
			this.source = source.getEntries()[0];
			font = new CffFont(source);
			// The stream starts at the entry source's current position, so the seek offsets below
			// are relative to the start of the CFF data.
			FontSourceStream fontSourceStream = new FontSourceStream(this.source.getSource(),
					this.source.getSource().position);
			try
			{
				CffParser parser = new CffParser(fontSourceStream, font);

				// header: two version bytes, header size, offset size
				parser.reader.readByte();
				parser.reader.readByte();
				// The version bytes and the offset size are read and discarded. Only the header
				// size is kept, and it gives where the first index starts.
				parser.headerSize = parser.reader.readByte();
				parser.reader.readOffSize();
				// The header size is masked as unsigned, so a header size of 4 seeks to offset 4.
				parser.reader.seek(parser.headerSize & 0xff);

				// These four indexes lie back to back after the header, so they must be read in
				// this order.
				parser.indexReader.read(parser.font.tableSet.nameIndex);
				parser.indexReader.read(parser.font.tableSet.topDictIndex);
				parser.indexReader.read(parser.font.tableSet.stringIndex);
				parser.indexReader.read(parser.font.tableSet.globalSubrIndex);

				parser.font.charData = new FontData();
				int[] startRef = {0};
				int[] lengthRef = {0};
				// Only entry 0 of the top-dict index is parsed, so only the first font in the data
				// is loaded. findRange returns the start and the length of that entry.
				parser.font.tableSet.topDictIndex.findRange(0, startRef, lengthRef);
				int dictStart = startRef[0];
				int dictLength = lengthRef[0];
				parser.dictParser.parse(parser.font.charData, parser.font.tableSet.topDictIndex.data, dictStart, dictLength);

				// The glyph-data index is located at the offset that the top-dict parse stored in
				// header.xMin.
				parser.reader.seek(parser.font.charData.header.xMin);
				parser.indexReader.read(parser.font.tableSet.locaTable);

				// charset: glyph index to SID and back
				CharsetParser charsetParser = parser.charsetParser;
				Charset charset = parser.font.tableSet.charset;
				// The glyph count is the entry count of the glyph-data index, and it sizes the
				// glyph-to-SID array.
				int glyphCount = charsetParser.font.tableSet.locaTable.count;
				charset.sidByGlyph = new int[glyphCount];
				// Values 0, 1 and 2 select predefined charsets. Any larger value is an offset to a
				// charset stored in the font.
				if (charsetParser.font.charData.header.startOffset > 2L)
				{
					charsetParser.reader.seek(charsetParser.font.charData.header.startOffset);
					byte format = charsetParser.reader.readByte();
					switch (format)
					{
						case 0:
							// Format 0 lists one SID per glyph starting at glyph 1, so glyph 0
							// keeps SID 0.
							for (int glyph = 1; glyph < glyphCount; glyph++)
							{
								charset.sidByGlyph[glyph] = charsetParser.reader.readUInt16();
							}
							break;
						case 1:
						case 2:
						{
							// Formats 1 and 2 store ranges of a first SID and a count of further
							// glyphs, one byte long in format 1 and two bytes in format 2. For
							// example, SID 10 with a count of 2 gives glyphs 1, 2 and 3 the SIDs
							// 10, 11 and 12.
							int glyph = 1;
							while (glyph < glyphCount)
							{
								int sid = charsetParser.reader.readInt16();
								int left;
								if (format == 1)
								{
									left = charsetParser.reader.readByte() & 0xff;
								}
								else
								{
									left = charsetParser.reader.readInt16() & 0xffff;
								}
								int n = 0;
								// The glyph < glyphCount check stops a range that runs past the
								// last glyph from writing outside the array.
								while (glyph < glyphCount && n <= left)
								{
									charset.sidByGlyph[glyph] = sid;
									n++;
									glyph++;
									sid++;
								}
							}
							break;
						}
						default:
							break;
					}
				}
				else
				{
					// Predefined charsets fill every glyph, including glyph 0, from a lookup table
					// keyed by the glyph number cast to a byte.
					switch ((int) charsetParser.font.charData.header.startOffset)
					{
						case 0:
							for (int glyph = 0; glyph < glyphCount; glyph++)
							{
								charset.sidByGlyph[glyph] = PredefinedTables.getInstance().getIsoAdobeCharset().lookup((byte) glyph);
							}
							break;
						case 1:
							for (int glyph = 0; glyph < glyphCount; glyph++)
							{
								charset.sidByGlyph[glyph] = PredefinedTables.getInstance().getExpertCharset().lookup((byte) glyph);
							}
							break;
						case 2:
							for (int glyph = 0; glyph < glyphCount; glyph++)
							{
								charset.sidByGlyph[glyph] = PredefinedTables.getInstance().getExpertSubsetCharset().lookup((byte) glyph);
							}
							break;
						default:
							break;
					}
				}
				// Builds the reverse SID-to-glyph table, sized by the largest SID plus one. For
				// example, SIDs {0, 5, 3} give a table of length 6 with entry 5 set to 1 and entry
				// 3 set to 2.
				int maxSid = 0;
				for (int glyph = 0; glyph < glyphCount; glyph++)
				{
					if ((charset.sidByGlyph[glyph] & 0xffff) > (maxSid & 0xffff))
					{
						maxSid = charset.sidByGlyph[glyph] & 0xffff;
					}
				}
				maxSid++;
				charset.glyphBySid = new int[maxSid];
				for (int sid = 0; sid < (maxSid & 0xffff); sid++)
				{
					charset.glyphBySid[sid] = 0;
				}
				// If two glyphs share a SID, the later glyph wins. SIDs that no glyph uses map to
				// glyph 0.
				for (int glyph = 0; glyph < glyphCount; glyph++)
				{
					charset.glyphBySid[charset.sidByGlyph[glyph] & 0xffff] = glyph;
				}

				// encoding: character code to glyph index and SID
				if (!parser.font.cidInfo.isCidFont())
				{
					EncodingParser encodingParser = parser.encodingParser;
					CodeGlyphTable encoding = parser.font.tableSet.encoding;
					// In the encoding table, codeToGlyph holds a glyph index per code, and
					// glyphToCode holds the SID per code.
					int glyphTotal = encodingParser.font.tableSet.locaTable.count;
					// Values 0 and 1 select predefined encodings. Larger values are offsets to an
					// encoding stored in the font.
					if (encodingParser.font.charData.header.endOffset > 1L)
					{
						encodingParser.reader.seek(encodingParser.font.charData.header.endOffset);
						byte format = encodingParser.reader.readByte();
						// The low seven bits of the format byte give the encoding format. The high
						// bit is tested after the switch to detect supplements.
						switch ((byte) (format & 0xff & 0x7f))
						{
							case 0:
							{
								byte codeCount = encodingParser.reader.readByte();
								// Format 0 lists one code per glyph starting at glyph 1. Glyphs
								// beyond the glyph count are read but ignored.
								for (int glyph = 1; glyph <= (codeCount & 0xff); glyph++)
								{
									byte code = encodingParser.reader.readByte();
									if ((glyph & 0xff) < glyphTotal)
									{
										encoding.codeToGlyph[code & 0xff] = glyph & 0xff;
										encoding.glyphToCode[code & 0xff] = encodingParser.font.tableSet.charset.sidByGlyph[glyph & 0xff];
									}
								}
								break;
							}
							case 1:
							{
								// Format 1 lists ranges of a first code and a count of further
								// codes, assigned to consecutive glyphs from glyph 1. For example,
								// a first range with first 65 and count 2 maps codes 65, 66 and 67
								// to glyphs 1, 2 and 3.
								byte rangeCount = encodingParser.reader.readByte();
								int glyph = 1;
								for (int range = 0; range < (rangeCount & 0xff); range++)
								{
									byte first = encodingParser.reader.readByte();
									byte left = encodingParser.reader.readByte();
									for (int k = 0; k < (left & 0xff) + 1; k++)
									{
										int code = (first & 0xff) + k;
										// The bounds checks skip codes and glyphs that fall
										// outside the tables, but the glyph counter still
										// advances.
										if (code < encoding.codeToGlyph.length && code < encoding.glyphToCode.length
												&& (glyph & 0xffff) < glyphTotal
												&& (glyph & 0xffff) < encodingParser.font.tableSet.charset.sidByGlyph.length)
										{
											encoding.codeToGlyph[code] = glyph;
											encoding.glyphToCode[code] = encodingParser.font.tableSet.charset.sidByGlyph[glyph & 0xffff];
										}
										glyph++;
									}
								}
								break;
							}
							default:
								break;
						}
						// supplemental code to SID mappings
						if ((format & 0xff & 0x80) != 0)
						{
							// Each supplement pairs a code with a SID. The glyph is found by a
							// linear search of the charset, and if no glyph has that SID, the code
							// keeps its earlier glyph.
							byte supplementCount = encodingParser.reader.readByte();
							for (int s = 0; s < (supplementCount & 0xff); s++)
							{
								byte code = encodingParser.reader.readByte();
								int sid = encodingParser.reader.readUInt16();
								encoding.glyphToCode[code & 0xff] = sid;
								for (int glyph = 0; (glyph & 0xffff) < glyphTotal; glyph++)
								{
									if (encodingParser.font.tableSet.charset.sidByGlyph[glyph & 0xffff] == sid)
									{
										encoding.codeToGlyph[code & 0xff] = glyph;
										break;
									}
								}
							}
						}
					}
					else
					{
						// Predefined encodings give only a SID per code. The glyph for each code
						// is then found in the charset by the loop below.
						switch ((int) encodingParser.font.charData.header.endOffset)
						{
							case 0:
								for (int code = 0; code <= 255; code++)
								{
									encoding.glyphToCode[code] = PredefinedTables.getInstance().getStandardEncoding().lookup((byte) code);
								}
								break;
							case 1:
								for (int code = 0; code <= 255; code++)
								{
									encoding.glyphToCode[code] = PredefinedTables.getInstance().getExpertEncoding().lookup((byte) code);
								}
								break;
							default:
								break;
						}
						// The search starts at glyph 1. A code whose SID matches no glyph has both
						// its glyph and its SID reset to 0.
						for (int code = 0; code <= 255; code++)
						{
							if ((encoding.glyphToCode[code] & 0xffff) != 0)
							{
								boolean found = false;
								for (int glyph = 1; (glyph & 0xffff) < glyphTotal; glyph++)
								{
									if (encodingParser.font.tableSet.charset.sidByGlyph[glyph & 0xffff] == encoding.glyphToCode[code])
									{
										encoding.codeToGlyph[code] = glyph;
										found = true;
										break;
									}
								}
								if (!found)
								{
									encoding.codeToGlyph[code] = 0;
									encoding.glyphToCode[code] = 0;
								}
							}
						}
					}
				}

				// font dictionaries and their selector for CID fonts
				if (parser.font.cidInfo.isCidFont())
				{
					// The font-dictionary index for CID fonts is located at the offset held in
					// header.yMax.
					parser.reader.seek(parser.font.charData.header.yMax);
					parser.indexReader.read(parser.font.tableSet.fontDictIndex);
					parser.font.subFonts = new FontData[parser.font.tableSet.fontDictIndex.count];
					for (int i = 0; i < parser.font.tableSet.fontDictIndex.count; i++)
					{
						parser.font.subFonts[i] = new FontData();
						parser.font.tableSet.fontDictIndex.findRange(i, startRef, lengthRef);
						dictStart = startRef[0];
						dictLength = lengthRef[0];
						// Each font dictionary is parsed into its own FontData, and
						// getGlyphByIndex chooses among them.
						parser.dictParser.parse(parser.font.subFonts[i], parser.font.tableSet.fontDictIndex.data, dictStart, dictLength);
					}

					FontDictSelectParser selectParser = parser.fontDictSelectParser;
					FontDictSelector selector = parser.font.tableSet.index;
					// The FD-select data starts at the offset held in header.maxHeight, with a
					// one-byte format first.
					selectParser.reader.seek(selectParser.font.charData.header.maxHeight);
					selector.format = selectParser.reader.readByte();
					int size = 0;
					switch (selector.format)
					{
						case 0:
							// Format 0 stores one byte per glyph, so its length is the glyph
							// count.
							size = (int) selectParser.font.cidInfo.getGlyphCount();
							break;
						case 3:
							// Format 3 stores a range count followed by 3 bytes per range and a
							// 2-byte sentinel. The count itself is read here, so 2 ranges leave 2
							// * 3 + 2 = 8 bytes to copy.
							size = (selectParser.reader.readInt16() & 0xffff) * 3 + 2;
							break;
						default:
							break;
					}
					// Any other format leaves the size at 0, so selector.data is empty.
					selector.data = new byte[size];
					for (int i = 0; i < selector.data.length; i++)
					{
						selector.data[i] = selectParser.reader.readByte();
					}
				}

				IndexOffset subrBias = parser.font.tableSet.subrBias;
				// The global-subroutine bias is derived from the number of global subroutines.
				subrBias.value = parser.computeBias(parser.font.tableSet.globalSubrIndex.count);
				font = parser.font;
			}
			finally
			{
				// The stream is disposed whether parsing succeeds or throws.
				fontSourceStream.dispose();
			}
			return font;
		}
		catch (FontStateException e)
		{
			// FontStateException and its subclasses, such as FontException, pass through
			// unwrapped.
			throw e;
		}
		catch (RuntimeException e)
		{
			// Any other runtime failure from malformed data is reported as a FontParseException
			// that keeps the original as its cause.
			throw new FontParseException("Unexpected font parsing exception", e);
		}

	}
}
