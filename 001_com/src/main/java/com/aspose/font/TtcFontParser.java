/*
 * Reads a TrueType collection header and builds one FontSpec per font offset listed. Each offset
 * is wrapped in a TtcFont and loaded through TrueTypeFontLoader to get its Unicode and Mac maps.
 * The resulting specs are returned as an array.
 */
package com.aspose.font;

import com.aspose.ms.System.StringHelper;
import java.util.ArrayList;

/** 
 Parses font definitions for a TTC file.
*/
public final class TtcFontParser implements FontDefinitions
{
	private StreamSource stream;

	/** 
	 Initializes a new instance of the TtcFontParser class.
	*/
	public TtcFontParser(StreamSource stream)
	{
		this.stream = stream;
	}

	/** 
	 Gets the enumeration of font definitions contained in the associated font program.
	*/
	@Override
	public final FontSpec[] getDefinitions()
	{
		try
		{
			ArrayList<FontSpec> definitions = new ArrayList<FontSpec>();

			BigEndianReader reader = new BigEndianReader(stream);
			try
			{
				// Tag is compared ignoring case; a mismatch throws FontParseException.
				String majorVersion = reader.readString(4,"us-ascii");
				if (StringHelper.compareIgnoreCase(majorVersion , "ttcf",true) != 0)
				{
					throw new FontParseException("Incorrect TTC file header.");
				}

				// Version is read only to advance the reader.
				reader.readFixed();

				// Masked so the count is treated as unsigned.
				long numFonts = reader.readUInt32() & 0xFFFFFFFFL;

				for (int i = 0; i < numFonts; i++)
				{
					long offset = reader.readUInt32();

					FontTypeRegistry.getType1Type();
					TtcFont ttcFont = new TtcFont(i,FontFileTypes.getTtcExtension(), stream, offset & 0xFFFFFFFFL);
					FontSpec fontEntry = new FontSpec(FontTypeRegistry.getType1Type(), ttcFont);

					TrueTypeFontLoader fontLoader = new TrueTypeFontLoader();
					TrueTypeFont font = (TrueTypeFont)fontLoader.create(fontEntry);

					// The first spec is used only to load the font; this second spec, which
					// carries the maps, is the one kept.
					definitions.add(new FontSpec(font.getUnicodeMap(), font.getMacMap(), FontTypeRegistry.getType1Type(), ttcFont));
				}

			}
			finally
			{
				// Reader is disposed even when parsing throws.
				reader.dispose();
			}

			FontSpec[] result = new FontSpec[definitions.size()];
			return definitions.toArray(result);
		}
		catch (FontStateException e)
		{
			// Font state exceptions pass through unchanged; other runtime exceptions below are
			// wrapped in FontParseException.
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new FontParseException("Unexpected font parsing exception", e);
		}

	}
}
