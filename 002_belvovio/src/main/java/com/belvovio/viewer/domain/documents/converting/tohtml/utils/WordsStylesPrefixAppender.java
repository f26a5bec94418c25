/*
 * Rewrites the font-family names declared in @font-face rules of a CSS string so that they start
 * with a given prefix. getFontFamilies maps each original name to its prefixed name, and
 * appendPrefix applies those replacements. Null or empty input is returned unchanged.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils;

import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.RegularExpressions.Match;
import com.aspose.ms.System.Text.RegularExpressions.Regex;
import com.aspose.ms.System.Text.msStringBuilder;

import java.util.HashMap;
import java.util.Map;

public class WordsStylesPrefixAppender
{
	private static Map<String, String> getFontFamilies(String styles, String prefix)
	{
		Map<String, String> result = new HashMap<String, String>();
		// Group 2 is the name between single quotes after the first font-family inside an
		// @font-face block; double-quoted names are not matched.
		Regex regex = new Regex("(\\@font\\-face \\{(?:.|\\r?\\n)*?font\\-family:\\s*?')([^']*)(')", 8);
		for (Match match : regex.matches(styles))
		{
			String fontFamily = match.getGroups().get_Item(2).toString();
			if (!StringExtensions.startsWith(fontFamily, prefix) && !result.containsKey(fontFamily))
			{
				String fontFamilyWithSuffix = StringExtensions.concat(new String[]{prefix, fontFamily});
				// Prefixed names are capped at 30 characters: prefix 'p1_' plus a 29-character
				// name gives 32 characters, which are cut to 30.
				final int maxIeLength = 30;
				if (fontFamilyWithSuffix.length() > maxIeLength)
				{
					fontFamilyWithSuffix = StringExtensions.substring(fontFamilyWithSuffix, 0, maxIeLength);
				}

				result.put(fontFamily, fontFamilyWithSuffix);
			}
		}

		return result;
	}

	public final String appendPrefix(String styles, String prefix)
	{
		if (StringExtensions.isNullOrEmpty(styles))
		{
			return styles;
		}
		Map<String, String> fontFamilies = getFontFamilies(styles, prefix);

		msStringBuilder sb = new msStringBuilder(styles);
		for (Map.Entry<String, String> item : fontFamilies.entrySet())
		{
			// Each replacement hits every occurrence of the original name anywhere in the CSS, not
			// only inside @font-face.
			sb.replace(item.getKey(), item.getValue());
		}

		return sb.toString();
	}

}
