/*
 * Reads an sfnt header from a StreamSource and builds a FontSpec from strings in its name table.
 * parse reads the offset table, walks the table directory to the name table, then reads each name
 * record, passing records with name code 4 or 6 to readNameString, which decodes the string and
 * puts the reader back for the next record. The first non-empty string per language id goes into
 * one of two hashtables, later copied into FontNames maps. The result and input fields hold the
 * current call's state and are reset when parse starts.
 */
package com.aspose.font;

import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.collections.Hashtable2;
import com.aspose.ms.System.io.IOException;

public final class FontParser
{
	private FontSpec result;
	private StreamSource input;

	public final FontSpec parse(StreamSource streamSource)
	{
		try
		{
			result = null;
			input = streamSource;

			/*
			 * Initialize the font parameters.
			 */
			BigEndianReader bigEndianReader = new BigEndianReader(input);
			try
			{    
				FontTables3 tables = new FontTables3();
				// The header is read at input.offset rather than at 0, so the reader moves there
				// first.
				bigEndianReader.seek(input.offset);
				tables.offsetTable = new TableRecord(
						bigEndianReader.readUInt32(),
						bigEndianReader.readUInt16(),
						bigEndianReader.readUInt16(),
						bigEndianReader.readUInt16(),
						bigEndianReader.readUInt16());
				Hashtable2 fontSubfamilyName = new Hashtable2();
				Hashtable2 fontPostScriptName = new Hashtable2();
				// Each directory entry is 16 bytes (tag, checksum, offset, length); all four are
				// read to stay aligned, but only tag and offset are kept.
				for (int nTable = 0; nTable < (tables.offsetTable.numTables & 0xffff); nTable++) 
				{
					String s = bigEndianReader.readTag(4);
					// checksum
					bigEndianReader.readUInt32();
					long tableOffset = bigEndianReader.readUInt32();
					// length
					bigEndianReader.readUInt32();
					// The tag is lower-cased and trimmed, so "NAME" or a padded tag still matches.
					if ("name".equals(StringHelper.trim(s.toLowerCase()))) 
					{
						bigEndianReader.seek(tableOffset & 0xffffffffL);
						// format selector
						bigEndianReader.readUInt16();
						int numberOfRecords = bigEndianReader.readUInt16();
						int nameStringStart = bigEndianReader.readUInt16();
						// Each record is six unsigned 16-bit fields read in order, so the reader
						// must end each pass at the start of the next record.
						for (int nRecord = 0; nRecord < (numberOfRecords & 0xffff); nRecord++) 
						{
							int fontPlatformType = bigEndianReader.readUInt16();
							int fontEncoding = bigEndianReader.readUInt16();
							int fontLanguage = bigEndianReader.readUInt16();
							int fontNameCode = bigEndianReader.readUInt16();
							int fontDataLength = bigEndianReader.readUInt16() & 0xffff;
							int fontDataStart = bigEndianReader.readUInt16() & 0xffff;
							if (fontNameCode == 4) 
							{
								String getFontName;
								if (!StringHelper.valueEquals(getFontName = readNameString(bigEndianReader, tableOffset, 
																								fontPlatformType, 
																								fontEncoding, 
																								nameStringStart, 
																								fontDataStart, 
																								fontDataLength), ""))
								{
									// A later string for a language id already stored, for example
									// from another platform, is dropped.
									if (!fontSubfamilyName.containsKey(fontLanguage))
									{
										fontSubfamilyName.addItem(fontLanguage, getFontName);
									}
								}
							}
							else if (fontNameCode == 6) 
							{
								String getFontName;
								if (!StringHelper.valueEquals(getFontName = readNameString(bigEndianReader, tableOffset, 
																								fontPlatformType, 
																								fontEncoding, 
																								nameStringStart, 
																								fontDataStart, 
																								fontDataLength), ""))
								{
									if (!fontPostScriptName.containsKey(fontLanguage))
									{
										fontPostScriptName.addItem(fontLanguage, getFontName);
									}
								}	
							}
						}
						// After the name table the reader points inside it, so reading more
						// directory entries from here would give wrong tags and offsets.
						break;
					}
				}
				
				FontNames fontSubFamilyNameMap = new FontNames();
				FontNames fontPostScriptNameMap = new FontNames();
				
				for (Object key: fontSubfamilyName.getKeys())
				{
					fontSubFamilyNameMap.addName((String)fontSubfamilyName.get_Item(key), ((Integer)key).intValue() & 0xffff);
				}

				for (Object key: fontPostScriptName.getKeys())
				{
					fontPostScriptNameMap.addName((String)fontPostScriptName.get_Item(key), ((Integer)key).intValue() & 0xffff);
				}
				
				result = new FontSpec(fontSubFamilyNameMap, fontPostScriptNameMap, FontTypeRegistry.getType1Type(), new FontEntry(input));

			}
			finally
			{
				bigEndianReader.dispose();
			}
		}
		catch (IOException e)
		{
			// When FontState is 1, the IOException is dropped and result is null unless this
			// parse already built it.
			if (FontState.getInstance().getState() != 1)
			{
				throw new FontException4("Unexpected font parsing exception", e);
			}
		}
		catch (FontStateException ex)
		{
			// FontStateException subtypes are rethrown as they are rather than wrapped in
			// FontException4.
			throw ex;
		}
		catch (RuntimeException e)
		{
			throw new FontException4("Unexpected font parsing exception", e);
		}

		return result;
	}

	private static String readNameString(BigEndianReader bigEndianReader,
			long nameDocTableStart, int codePageId, int fontLanguage, int nputStorageAreaStartOffset, int nputStringStartOffset, int nputStringLength) {

		String result = "";

		FontState fontState = FontState.getInstance();
		// Strings are read only when the platform id equals FontState's version value; any other
		// platform gives the empty string, which parse skips.
		if ((codePageId & 0xffff) == fontState.getVersion())
		{
			// The position is saved and restored at the end so the caller's record loop resumes at
			// the next record.
			long offset = bigEndianReader.position();
			// Platform ids 0 and 3 decode as UTF-16BE; platform 2 chooses by the encoding id the
			// caller passes as fontLanguage; everything else stays ISO-8859-1.
			String encodingName = "ISO-8859-1";
			if ((codePageId & 0xffff) == 0)
			{
				encodingName = "utf-16be";
			}
			else if ((codePageId & 0xffff) == 3)
			{
				encodingName = "utf-16be";
			}
			else if ((codePageId & 0xffff) == 2)
			{
				if ((fontLanguage & 0xffff) == 0)
				{
					encodingName = "us-ascii";
				}
				else if ((fontLanguage & 0xffff) == 1)
				{
					encodingName = "ISO-10646-UCS-2";
				}
				else if ((fontLanguage & 0xffff) == 2)
				{
					encodingName = "ISO-8859-1";
				}
			}

			// Example: name table at 256, storage offset 70, string offset 16 gives stream
			// position 342.
			bigEndianReader.seek((nameDocTableStart & 0xffffffffL) + (nputStorageAreaStartOffset & 0xffff) + (nputStringStartOffset));
			result = bigEndianReader.readStringChecked(nputStringLength, encodingName, true);
			bigEndianReader.seek(offset);
		}

		return result;
	}		

}
