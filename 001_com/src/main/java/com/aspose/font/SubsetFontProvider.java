/*
 * derive wraps a font in a DerivedFont chosen by comparing its format with the shared
 * FontTypeRegistry instances. addSubstitution splits a subset-tagged PostScript name into its name
 * and tag.
 */
package com.aspose.font;

import com.aspose.ms.System.Text.RegularExpressions.Match;
import com.aspose.ms.System.Text.RegularExpressions.Regex;

final class SubsetFontProvider implements FontTransformer
{
	private static Regex subsetNamePattern = new Regex("([A-Z]{6})\\+(.*)");

	@Override
	public final DerivedFont derive(Font2 font)
	{
		DerivedFont derivedFont;
        // Formats are compared by reference, which works because the registry hands out one
        // instance per kind. A format matching none of them throws UnsupportedOperationException.
        // A Type1MetricFont under the second format throws FontSaveException.
        if (font.getFormat() == FontTypeRegistry.getType1Type())
        {
            derivedFont = new SynchronizedFont2((TrueTypeFont)font);
        }
        else if (font.getFormat() == FontTypeRegistry.getTruetypeType())
        {
            if (font instanceof Type1MetricFont)
            {
                throw new FontSaveException("Requested font type subsetting is not supported.");
            }
            derivedFont = new Type1FontCache((FontProgram)font);
        }
        else if (font.getFormat() == FontTypeRegistry.getOpenTypeType())
        {
            derivedFont = new SynchronizedFont((CffFont)font);
        }
        else
        {
            throw new UnsupportedOperationException("Requested font type subsetting is not supported.");
        }

		return derivedFont;
	}

	// Splits a subset name such as "ABCDEF+Name" into the name and the six-letter tag.
	@Override
	public final void addSubstitution(String postScriptName, String[] fontName, String[] subsetTag)
	{
		fontName[0] = postScriptName;
		subsetTag[0] = "";
		// Example: KLMNOP+Serif gives fontName Serif and subsetTag KLMNOP, and a name without the
		// pattern stays whole with an empty tag. Results go back through element 0 of the caller's
		// arrays, which must each have at least one slot.
		Match m = subsetNamePattern.match(fontName[0]);
		if (m.success)
		{
			fontName[0] = m.getGroups().get(2).getValue();
			subsetTag[0] = m.getGroups().get(1).getValue();
		}
	}
}
