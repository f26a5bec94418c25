package com.aspose.font2;

import com.aspose.slides.core.arrays.StringExt;
import java.util.ArrayList;

/**
 * TrueType collection (TTC) font parser
 */
public class TtcFontParser implements FontSource2
{
	/**
	 * Font stream
	 */
	private CloneableBase source;

	/* TTC header tag */
	private static final String TTC_HEADER_TAG = "ttcf";

	public TtcFontParser(CloneableBase source)
	{
		this.source = source;
	}

	/**
	 * Parse the fonts。
	 * 
	 * @return FontDefinition[] The fonts
	 */
	public FontDefinition[] parseFonts()
	{
		try
		{
			ArrayList fonts = new ArrayList();
			FontDataReader reader = new FontDataReader(source);

			try
			{
				/* Read the font header */
				if (StringExt.compareWithCase(reader.readString(4, "us-ascii"), TTC_HEADER_TAG, true) != 0)
					throw new FontParseException3("Incorrect TTC file header.");

				/* Skip the version */
				reader.readFixed();

				/* Read the number of fonts */
				long fontCount = reader.readUInt32() & 0xffffffffL;

				/* Read the offsets */
				for (int i = 0; i < fontCount; i++)
				{
					long offset = reader.readUInt32();
					FontEntry2 source = new FontEntry2(i, FontKinds.getOpenType().getName(), this.source,
						offset & 0xffffffffL);

					FontDefinition face = new FontDefinition(FontKinds.getOpenType(), source);

					/* Read the font data */
					TrueTypeFont font = (TrueTypeFont)new TrueTypeFontLoader().load(face);

					fonts.add(new FontDefinition(font.getUnicodeMap(), font.getSymbolMap(), FontKinds.getOpenType(),
						source));
				}
			}
			finally
			{
				if (reader != null)
					reader.dispose();
			}

			return (FontDefinition[])fonts.toArray(new FontDefinition[fonts.size()]);
		}
		catch (FontStateException stateException)
		{
			throw stateException;
		}
		catch (RuntimeException exception)
		{
			throw new FontParseException3("Unexpected font parsing exception", exception);
		}
	}
}
