package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.runtime.util.StringIndexMap;

public final class KnownColors2
{

	private KnownColors2() 
	{
	}

	/**
	 * A name's position in this list is its case label in fromKnownName, so reordering the list
	 * changes the mapping.
	 */
	private static final StringIndexMap knownNames = new StringIndexMap(new String[]{
			"buttonface", "threedface", "buttonhighlight", "threedlightshadow",
			"buttonshadow",	"captiontext", "threeddarkshadow", "threedhighlight",
			"background",  "buttontext", "infobackground", "lightgrey" });
	
	/**
	 * Returns the color for a system color name, or parses the string as a color otherwise.
	 */
	public static Color2 fromKnownName(String knownColor) 
	{
		// Null or empty input gives a copy of Empty.
		if (knownColor == null || knownColor.length() == 0)
			return Color2.Empty.copy();
		
		// Matching is on the invariant lowercase form. Any index without a case label falls to
		// default and is parsed as a general color string.
		int index = knownNames.indexOf(StringHelper.toLowerInvariant(knownColor));
		switch (index)
		{
			default:
                    {
                        ColorConverter converter = new ColorConverter();
                        return (Color2)converter.convertFromString(CultureInfo.getInvariantCulture(), knownColor);
                    }

            // Synonyms share a color: 0 and 1, and likewise 2 and 3.
            case  0:
            case  1:
                return KnownColorTable.getKnownColor5();

            case  4:
                return KnownColorTable.getKnownColor6();

            case  7:
                return KnownColorTable.getKnownColor8();

            case  6:
                return KnownColorTable.getKnownColor7();

            case 10:
                return KnownColorTable.getKnownColor19();

            case 11:
            	return Color2.lightGrey();

            case  9:
                return KnownColorTable.getKnownColor10();

            case  2:
            case  3:
                return KnownColorTable.getKnownColor9();

            case  5:
                return KnownColorTable.getKnownColor3();

            case  8:
                return KnownColorTable.getKnownColor11();
		}
	}

	/**
	 * Converts a BGR-packed integer to an opaque color, preferring a matching known color.
	 */
	static Color2 fromBgr(int bgr) 
	{
		// The low byte is red, the next is green and the third is blue; the top byte is ignored
		// and alpha is 255. For example, 0x0000FF gives pure red.
		Color2 col = Color2.fromArgb(255, bgr & 255, (bgr >> 8) & 255, (bgr >> 16) & 255).copy();
		Color2 knColor = KnownColors.toKnownColor(col.copy()).copy();
		if (knColor.isEmpty())
			return col;
		else
			return knColor;
	}

	/**
	 * Same result as fromBgrColor.
	 */
	public static Color2 fromBgrInt(int bgr) 
	{
		return KnownColors2.fromBgr(bgr);
	}

	/**
	 * Converts a BGR-packed integer to an opaque color, preferring a matching known color.
	 */
	public static Color2 fromBgrColor(int bgr) 
	{
		return KnownColors2.fromBgr(bgr);
	}

	/**
	 * Returns the name of a known color, the name of a named color, or "#RRGGBB" otherwise.
	 */
	public static String toKnownName(Color2 col) 
	{
		String text = "";
		
		if (col.isEmpty())
			return text;
		
		if (col.isSystemColor()) {
			
			int colorId = col.getKnownColorId();
	
			// Ids other than 1 to 26 leave text as "".
			switch (colorId)
			{
				case 1:
				case 2:
				case 4:
				case 16:
				case 17:
				case 18:
				case 12:
				case 20:
				case 21:
				case 22:
				case 23:
				case 25:
				case 26:
				case 24:
				case 13:
				case 14:
					{
						String name = KnownColors.getName(colorId);
						text = StringHelper.toLowerCulture(name, CultureInfo.getInvariantCulture());
						break;
					}
	
				case 5:
				case 8:
					text = "buttonface";
					break;
	
				case 6:
					text = "buttonshadow";
					break;
	
				case 7:
					text = "threeddarkshadow";
					break;
	
				case 9:
					text = "buttonhighlight";
					break;
	
				case 10:
					text = "buttontext";
					break;
	
				case 15:
					text = "highlight";
					break;
	
				case 11:
					text = "background";
					break;
	
				case 3:
					text = "captiontext";
					break;
	
				case 19:
					text = "infobackground";
					break;
	
			}
			
		} else if (col.isKnownColor()) {
			// Written as "LightGrey" so that fromKnownName, after lowercasing, finds index 11.
			if (Color2.equalsColor(col, Color2.lightGrey()))
				text = "LightGrey";
			else
				text = col.getName();
		} else {
			
			int nRed = col.getRed();
			int nGreen = col.getGreen();
			int nBlue = col.getBlue();
			
			// Alpha is dropped from the hex form.
			text = toHexString(nRed & 255, nGreen& 255, nBlue & 255);
		}

		return text;
	}

	/**
	 * Returns the uppercase hexadecimal digit for a value from 0 to 15.
	 */
	static char toHexDigit(int num)
	{
		// Valid only for 0 to 15: 10 gives 55+10=65 ('A'), and 0 gives 48 ('0').
		return (char)((num > 9) ? (55 + num) : (48 + num));
	}


	/**
	 * Converts a 24-bit color value to html hex string.
	 * @param r	1-byte red
	 * @param g	1-byte green
	 * @param b	1-byte blue
	 * @return	Hex value string in format "#RRGGBB".
	 */
	static String toHexString(int r, int g, int b) 
	{
		// For example, (255, 128, 0) gives "#FF8000".
		char[] ch = new char[7];
		ch[0] = '#';
		ch[1] = toHexDigit((r >> 4) & 15);
		ch[2] = toHexDigit(r & 15);
		ch[3] = toHexDigit((g >> 4) & 15);
		ch[4] = toHexDigit(g & 15);
		ch[5] = toHexDigit((b >> 4) & 15);
		ch[6] = toHexDigit(b & 15);
		return new String(ch);		
	}
	
	/**
	 * Converts the specified color structure to color integer.
	 *
	 * @param col The color to convert.
	 * @return 24 - bit color with 8 - bit Blue
	 *         , 8 - bit Green and 8 - bit Red packed in correct order.
	 */
	public static int toColorInt(Color2 col) 
	{
		// Inverse of fromBgr with alpha dropped: red (255,0,0) gives 255, and blue gives 0xFF0000.
		// Identical to toColorValue.
		return (col.getBlue() & 255) << 16 | (col.getGreen() & 255) << 8 | col.getRed() & 255;
	}
	

	/**
	 * Converts the specified color structure to color value.
	 *
	 * @param col The color to convert.
	 * @return 24-bit color with 8-bit blue, 8-bit green and 8-bit red packed in correct order.
	 */
	public static int toColorValue(Color2 col)
	{
		return (col.getBlue() & 255) << 16 | (col.getGreen() & 255) << 8 | col.getRed() & 255;
	}
}
