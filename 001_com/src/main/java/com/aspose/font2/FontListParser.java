/*
 * Lists the files under fontSpec and picks a parser by file extension. Each parser's results are
 * gathered into one FontDefinition array. A failure in one file is skipped in TOLERANT mode and
 * rethrown in any other mode. Outside the loop, a FontStateException passes through unchanged and
 * any other RuntimeException is wrapped in one.
 */
package com.aspose.font2;

class FontListParser implements com.aspose.font2.FontSource2
{
	private String fontSpec;
	
	public FontListParser(String fontSpec) 
	{
		super();
		this.fontSpec = fontSpec;
	}
	
	public com.aspose.font2.FontDefinition[] parseFonts() 
	{
		try
		{
			String[] files = com.aspose.slides.streams.Directory.getFiles(fontSpec, "*", 1);
			
			// An empty listing gives an empty array, not an exception.
			if (files.length < 1)
			{
				return new com.aspose.font2.FontDefinition[0];
			}
			
			int currentFontFile = 0;
			java.util.ArrayList fonts = new java.util.ArrayList(files.length);
			
			for (currentFontFile = 0; currentFontFile < files.length; currentFontFile++)
			{
				try 
				{
					String currentElementExtension = "";
					int index = files[currentFontFile].lastIndexOf('.');
					// The substring ends at (index + 1) + (length - index - 1), which is the
					// name's length. A name ending in '.' keeps an empty extension.
					if (index < (files[currentFontFile].length() - 1)) // text after the last dot, or the whole name when there is no dot
						currentElementExtension = files[currentFontFile].substring(index + 1, (index + 1) + (files[currentFontFile].length() - index - 1));
					
					// The OpenType legacy and open-type extensions go to the else branch and
					// TrueTypeParser. Other extensions are checked further below, and any that
					// match no branch add nothing.
					if ((com.aspose.slides.arrays.StringHelper.compareWithCase(currentElementExtension,com.aspose.font2.FontKinds.getOpenType().getLegacyType(), true) != 0) && (com.aspose.slides.arrays.StringHelper.compareWithCase(currentElementExtension, com.aspose.font2.FontKinds.getOpenType().getOpenType(), true) != 0))
					{
						if (com.aspose.slides.arrays.StringHelper.compareWithCase(currentElementExtension, com.aspose.font2.FontKinds.getOpenType().getTrueType(), true) == 0)
						{
							// This branch loads a font collection, and every definition in it is
							// added.
							com.aspose.font2.FontCollection fontCollection = com.aspose.font2.FontRegistry.getInstance().getFontLoader().loadFonts(files[currentFontFile]);
							com.aspose.font2.FontDefinition[] fdef = fontCollection.getFontDefinitions();
							for (com.aspose.font2.FontDefinition font: fdef) {
                                fonts.add(font);
                            }
						}
						else if ((com.aspose.slides.arrays.StringHelper.compareWithCase(currentElementExtension, com.aspose.font2.FontKinds.getTrueType().getLegacyType(), true) == 0) || (com.aspose.slides.arrays.StringHelper.compareWithCase(currentElementExtension, com.aspose.font2.FontKinds.getTrueType().getOpenType(), true) == 0))
						{
							com.aspose.font2.NamedFontSource source = new com.aspose.font2.NamedFontSource(files[currentFontFile]);
							com.aspose.font2.FontDefinition fdef = (new com.aspose.font2.FontNameParser()).parse(source);
							// A parser that returns null adds nothing for that file.
							if (fdef != null)
							{
								fonts.add(fdef);
							}
						}
					}
					else
					{
						com.aspose.font2.NamedFontSource source = new com.aspose.font2.NamedFontSource(files[currentFontFile]);
						com.aspose.font2.FontDefinition fdef = (new com.aspose.font2.TrueTypeParser()).parse(source);
						if (fdef != null)
						{
							fonts.add(fdef);
						}
					}
				}
				catch (RuntimeException exc)
				{
					// In TOLERANT mode the failing file is dropped and the loop moves on to the
					// next file.
					if (com.aspose.font2.FontEnvironment.getInstance().getMode() == com.aspose.font2.ParseMode.TOLERANT)
					{
						continue;
					}
					throw exc;
				}
			}
			com.aspose.font2.FontDefinition[] toreturn = new com.aspose.font2.FontDefinition[fonts.size()];
			fonts.toArray(toreturn);
			return toreturn;
		}
		catch (com.aspose.font2.FontStateException stateException)
		{
			// FontStateException and its subclasses, such as FontParseException, are rethrown
			// unchanged. This includes those rethrown from the loop in strict mode.
			throw stateException;
		}
		catch (RuntimeException generalException)
		{
			// Any other runtime failure, including one from the file listing, is wrapped with the
			// original as its cause.
			throw new com.aspose.font2.FontStateException("Unexpected font parsing exception", generalException);
		}
	}
}
