/*
 * Picks and prepares the writer for a font. create rejects any font that is not a DerivedFont,
 * chooses a writer by runtime type, and sets font and progress on it before returning; the caller
 * then runs write.
 */
package com.aspose.font;

import com.aspose.ms.System.IO.BaseStream;

public abstract class FontSubsetWriter
{
	protected Font2 font;
	protected BaseStream progress;

	public static FontSubsetWriter create(Font2 font, BaseStream progress)
	{
		if (!(font instanceof DerivedFont))
		{
			throw new FontSaveException("Font saving error. Subsets only saving is supported.");
		}

		FontSubsetWriter writer;
		// The type checks run in this order, so the first match wins. Fields are set after
		// construction, so writer constructors cannot use them.
		if (font instanceof TrueTypeFont)
		{
			writer = new FontTableWriter2();
		}
		else if (font instanceof FontProgram)
		{
			writer = new Type1Subsetter();
		}
		else if (font instanceof CffFont)
		{
			writer = new CffFontWriter();
		}
		else
		{
			throw new FontSaveException("Font saving error. Saving of requested font type is not supported.");
		}

		writer.font = font;
		writer.progress = progress;
		return writer;
	}

	public abstract void write();
}
