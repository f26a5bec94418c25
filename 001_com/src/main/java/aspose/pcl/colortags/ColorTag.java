/*
 * Parses a compound command carrying any of a color state id, a palette id and a color control
 * value, each a number ended by a letter. It applies whichever were given in a fixed order: state
 * selection, then palette, then color control. It can also rebuild the command text.
 */
package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/** 
 Groups color control tags together
*/

public class ColorTag extends Token
{
	private int colorControl = -1;
	private int paletteId = -1;
	private int colorStateId = -1;

	/** 
	 Parses parameters of compound color control tags.
	*/

	@Override
	public final int consume(String data)
	{
		StringBuilder buffer = new StringBuilder();
		String input = data.substring(2);
		// Digits and dots collect in the buffer, and a letter stores them by that letter. For
		// example, "&p2s5I" gives "2s5I", setting state 2 and palette 5. Other letters discard the
		// value. Other characters, '-' included, are skipped, so no value is ever negative.
		for (char ch : input.toCharArray())
		{
			if (Character.isLetter(ch))
			{
				if (buffer.length() != 0)
				{
					switch (ch)
					{
						case 'C':
						case 'c':
							// The value is parsed as a double and truncated, so "1.9c" gives 1.
							this.colorControl =  (int) Double.parseDouble(buffer.toString());
							break;
						case 'I':
						case 'i':
							this.paletteId =  (int) Double.parseDouble(buffer.toString());
							break;
						case 'S':
						case 's':
							this.colorStateId =  (int) Double.parseDouble(buffer.toString());
							break;
					}
					buffer = new StringBuilder();
				}
			}
			else if (Character.isDigit(ch) || ch == '.')
			{
				buffer.append(ch);
			}
		}
		return 0;
	}

	/** 
	 Applies the parsed color control settings.
	*/

	@Override
	public final void apply(Composer composer)
	{
		// Select color state
		if (this.colorStateId >= 0 && this.colorStateId < 0x8000)
		{
			// Ids 0 to 0x7FFF pass, and the -1 default marks an absent parameter.
			composer.setCurrentColorStateById(this.colorStateId);
		}

		// Select palette
		if (this.paletteId >= 0 && this.paletteId < 0x8000)
		{
			composer.setPaletteControlId(this.paletteId);
		}

		// Control color contexts
		if ((this.colorControl >= 0 && this.colorControl < 3) || this.colorControl == 6)
		{
			// Only control values 0, 1, 2 and 6 reach the composer.
			composer.controlColorStates(this.colorControl);
		}
	}

	@Override
	public String toString()
	{
		StringBuilder colorSb = new StringBuilder(Token.escapeLabel);
		colorSb.append("&p");
		if (this.colorStateId != -1)
		{
			colorSb.append(this.colorStateId);
			colorSb.append("s");
		}
		if (this.paletteId != -1)
		{
			colorSb.append(this.paletteId);
			colorSb.append("i");
		}
		if (this.colorControl != -1)
		{
			colorSb.append(this.colorControl);
			colorSb.append("c");
		}
		// The last letter is upper-cased, so state 2 with control 1 gives "&p2s1C". With no
		// parameters, the 'p' itself becomes 'P'.
		char newEnd = colorSb.charAt(colorSb.length() - 1);
		colorSb.replace(colorSb.length() - 1, colorSb.length(), String.valueOf(Character.toUpperCase(newEnd)));
		return colorSb.toString();
	}
}
