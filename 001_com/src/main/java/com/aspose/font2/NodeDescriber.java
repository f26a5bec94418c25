/*
 * Builds short readable summaries. describe gives a label for a FontFileParser from its parsed
 * result, and describeFont writes a FontDefinition's name, type and source entries as text.
 * describe tests node types in a fixed order and returns the label of the first type that matches,
 * or an empty string when none matches or that node's result is null.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.arrays.text.TextBuilder;
import com.aspose.slides.internal.common.core.base.shared.lang.boxing.BitMath;

class NodeDescriber extends PathBuilder2
{
	public String describe(FontFileParser node)
	{
		if (node instanceof Type1Parser)
		{
			// The Type1Parser label is its token text in brackets, for example [FontName].
			return StringHelper.format("[{0}]", new Object[] {((Type1Parser) node).getToken().getText()});
		}
		else if (node instanceof PostScriptDictParser)
		{
			PostScriptDictParser dictParser = (PostScriptDictParser) node;
			// A null item list falls through to the empty string at the end.
			if (dictParser.getDictStack().getItems() != null)
			{
				return StringHelper.format("[{0} items parsed]", new Object[] {BitMath.boxInt(dictParser.getDictStack().getItems().size())});
			}
		}
		else if (node instanceof BracketListParser)
		{
			BracketListParser listParser = (BracketListParser) node;
			if (listParser.getList().getItems() != null)
			{
				return StringHelper.format("[{0} items parsed]", new Object[] {BitMath.boxInt(listParser.getList().getItems().size())});
			}
		}
		else if (node instanceof EexecDecoder)
		{
			EexecDecoder eexecParser = (EexecDecoder) node;
			if (eexecParser.getDecoded() != null)
			{
				return StringHelper.format("[{0} bytes were decrypted]", new Object[] {BitMath.boxInt(eexecParser.getDecoded().length)});
			}
		}
		return "";
	}
	
	public static String describeFont(FontDefinition font)
	{
		TextBuilder builder = new TextBuilder();
		TextBuilder.appendFormat(builder, "Font Name: {0}", new Object[] {font.getNameString()});
		TextBuilder.appendFormat(builder, "Font Type: {0}", new Object[] {font.getFamily()});
		// A null or empty source array produces the single "not present" line instead.
		if (font.getSources() != null && font.getSources().length > 0)
		{
			builder.appendLine("Font File Definitions:");
			{
				for (FontSpec spec : font.getSources())
				{
					TextBuilder.appendFormat(builder, "File Name: {0}", new Object[] {spec.getFamilyName()});
					TextBuilder.appendFormat(builder, "File Extension: {0}", new Object[] {spec.getStyleName()});
					// Sources that are NamedFontSource instances are reported as "file", and every
					// other kind as "byte array".
					TextBuilder.appendFormat(builder, "Stream Source Type: {0}", new Object[] {(spec.getSource() instanceof NamedFontSource ? "file" : "byte array")});
				}
			}
		}
		else
		{
			builder.appendLine("Font File Definitions: not present");
		}
		return builder.toString();
	}
}
