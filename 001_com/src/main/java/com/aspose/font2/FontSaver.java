/*
 * Abstract saver whose static create method picks a concrete writer from the font's runtime type.
 * Before returning, create fills the protected font and output stream fields on the saver it
 * picked. Fonts that are not subset views are rejected before any type check.
 */
package com.aspose.font2;

public abstract class FontSaver
{
	public abstract void save()throws CloneNotSupportedException;

	protected Font2 font;
	protected com.aspose.slides.streams.Stream options;

	public static FontSaver create(Font2 font, com.aspose.slides.streams.Stream options)
	{
		FontSaver saver = null;

		// Only subset fonts can be saved.
		if (!(font instanceof FontTableVisitor))
		{
			throw new FontException3("Font saving error. Subsets only saving is supported.");
		}

		// The checks run in this order, so a font that matches more than one type gets the first
		// saver listed.
		if (font instanceof TrueTypeFont)
		{
			saver = new TrueTypeFontWriter();
		}
		else if (font instanceof FontBase)
		{
			saver = new Type1FontSubsetter();
		}
		else if (font instanceof FontProgram)
		{
			saver = new FontWriter();
		}
		else
		{
			throw new FontException3("Font saving error. Saving of requested font type is not supported.");
		}

		saver.font = font;
		saver.options = options;

		return saver;
	}
}
