/*
 * Reads a whole font stream as text and pulls out the name after /FontName with a regular
 * expression. It builds a FontDefinition that uses that name as both names, with the TrueType
 * format and a FontSpec on the source.
 */
package com.aspose.font2;

import com.aspose.slides.streams.Stream;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.internal.system.text.regex.RegexMatches;
import com.aspose.slides.internal.system.text.regex.RegexUtil;

public class FontNameParser implements FontParser
{
	private CloneableBase fontSource;
	
	private FontDefinition result;
	
	/**
	 * Group 1 is the text between the slash after /FontName and a "def" or "readonly def" preceded
	 * by a non-word character. For example, "/FontName /Times-Roman def" gives "Times-Roman".
	 */
	private static RegexUtil fontNamePattern = new RegexUtil("\\/FontName[^\\/]*?\\/((.)*?)((\\Wdef)|(\\Wreadonly def))", 0);
	
	/**
	 * FontStateException passes through unchanged, and any other RuntimeException is wrapped in
	 * Type1FontException.
	 */
	public FontDefinition parse(CloneableBase source)
	{
		try
		{
			fontSource = source;
			
			prepare();
			
			parseFontName();
			
			return result;
		}
		catch (FontStateException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new Type1FontException("Unexpected font parsing exception", e);
		}
	}
	
	private void prepare() {}
	
	private void parseFontName()
	{
		String s = "";
		
		Stream stream = fontSource.openStream();
		try
		{
			stream.setPosition(0);
			
			// The whole stream is loaded into one array, with its length cast to int.
			byte[] bytes = new byte[(int)stream.getLength()];
			stream.read(bytes, 0, (int)stream.getLength());
			
			String text = RoundingMode.getDefault().getString(bytes);
	
			RegexMatches matches = fontNamePattern.match(text);
			
			// Only the first match counts; with no match, s keeps its initial value.
			if (matches.getCount() > 0)
			{
				s = matches.get(0).getGroups().get(1).getValue();
			}
			
			result = new FontDefinition(s, s, FontKinds.getTrueType(), new FontSpec(fontSource));
		}
		finally
		{
			// The stream is closed only when the source asks for it.
			if (fontSource != null && fontSource.shouldCloseStream())
				stream.close();
		}
	}
}
