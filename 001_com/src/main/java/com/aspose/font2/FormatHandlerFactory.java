/*
 * Picks a loader for a font format by comparing it by reference with the three FontKinds
 * instances. Any other format object throws UnsupportedOperationException.
 */
package com.aspose.font2;

class FormatHandlerFactory implements FormatFactory
{
	public FontFileLoader createHandler(FontFormat type)
	{
		if (type == FontKinds.getTrueType())
		{
			return new Type1FontLoader();
		}
		else if (type == FontKinds.getOpenType())
		{
			return new TrueTypeFontLoader();
		}
		else if (type == FontKinds.getLegacyType())
		{
			return new FontReader();
		}

		throw new UnsupportedOperationException();
	}
}
