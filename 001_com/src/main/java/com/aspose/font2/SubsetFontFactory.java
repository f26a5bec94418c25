/*
 * Builds a subset view of a font by comparing its format by reference with the FontKinds
 * instances, and splits tagged subset names into the base name and the tag. Each known format gets
 * its own wrapper class. A Type1MetricFont under the second format, or any unknown format, throws.
 */
package com.aspose.font2;

import com.aspose.slides.internal.system.text.regex.Match;
import com.aspose.slides.internal.system.text.regex.RegexUtil;

class SubsetFontFactory implements SubsetFactory
{
	public FontTableVisitor createSubset(Font2 font)
	{
		FontTableVisitor table = null;

		if (font.getFormat() == FontKinds.getOpenType())
		{
			// The cast assumes that a font of this format is a TrueTypeFont. Any other class here
			// throws ClassCastException.
			table = new LazyFontView((TrueTypeFont)font);
		}
		else if (font.getFormat() == FontKinds.getTrueType())
		{
			if (font instanceof Type1MetricFont)
			{
				throw new FontException3("Requested font type subsetting is not supported.");
			}

			table = new Type1FontProgram((FontBase)font);
		}
		else if (font.getFormat() == FontKinds.getLegacyType())
		{
			table = new LockedFontProgram((FontProgram)font);
		}
		else
		{
			throw new UnsupportedOperationException("Requested font type subsetting is not supported.");
		}

		return table;
	}

	// Splits a name like "ABCDEF+Name" into the name and its six-letter subset tag.
	public void splitSubsetName(String subsetName, String[] name, String[] tag)
	{
		// The defaults are the whole input as the name and an empty tag. They stay that way when
		// the pattern does not match.
		name[0] = subsetName;
		tag[0] = "";

		// Example: "ABCDEF+Body" gives tag "ABCDEF" and name "Body". "abcdef+Body" or "ABCDE+Body"
		// does not match and is left whole.
		Match match = SUBSET_NAME_PATTERN.match(name[0]);

		if (match.isSuccess())
		{
			// Group 1 holds the six capitals and group 2 holds everything after the plus. Both
			// results go back through the one-element arrays.
			name[0] = match.getGroups().get(2).getValue();
			tag[0] = match.getGroups().get(1).getValue();
		}
	}

	private static final int FLAG_ONE = 1;
	private static final int FLAG_TWO = 2;

	private static RegexUtil SUBSET_NAME_PATTERN = new RegexUtil("([A-Z]{6})\\+(.*)");
}
