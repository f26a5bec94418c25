/*
 * Maps the color names in its static table to DrawingColor values and resolves a name string to a
 * color. The table is handed once, at class load, to a helper that fills two static dictionaries.
 * Lookups then read the name map, and a name that isn't found yields DrawingColor.Empty rather
 * than null or an exception.
 */
package com.aspose.slides.drawing.core;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.encoding.DictionaryHelper;
import com.aspose.slides.drawing.collections.DictionaryFactory;

public class ColorTable
{
    /**
     * Name-to-color dictionary that parseColorName searches; it is made by DictionaryFactory, so
     * how keys are matched is whatever that factory's dictionary provides.
     */
    private final static IDictionary colorMap = DictionaryFactory.create();
    
	/**
	 * Second dictionary, filled by the same helper call from the same pairs, as a plain Hashtable
	 * rather than a factory-made map.
	 */
	private final static IDictionary colorCache = new Hashtable();

	static
	{	
		// The array alternates name and color, so each even index is a key string and the next odd
		// index is its DrawingColor. A new entry must add both, in that order, or every later pair
		// shifts. Names are spelled as they stand, for example the Med prefix in MedBlue, and
		// callers must use those spellings to get a match.
		DictionaryHelper.populateBidirectional(new Object[]{
        	"AliceBlue", DrawingColor.AliceBlue,
        	"AntiqueWhite", DrawingColor.AntiqueWhite,
        	"Aquamarine", DrawingColor.Aquamarine,
        	"Azure", DrawingColor.Azure,
        	"Beige", DrawingColor.Beige,
        	"Bisque", DrawingColor.Bisque,
        	"Black", DrawingColor.Black,
        	"BlanchedAlmond", DrawingColor.BlanchedAlmond,
        	"Blue", DrawingColor.Blue,
        	"BlueViolet", DrawingColor.BlueViolet,
        	"Brown", DrawingColor.Brown,
        	"BurlyWood", DrawingColor.BurlyWood,
        	"CadetBlue", DrawingColor.CadetBlue,
        	"Chartreuse", DrawingColor.Chartreuse,
        	"Chocolate", DrawingColor.Chocolate,
        	"Coral", DrawingColor.Coral,
        	"CornflowerBlue", DrawingColor.CornflowerBlue,
        	"Cornsilk", DrawingColor.Cornsilk,
        	"Crimson", DrawingColor.Crimson,
        	"Cyan", DrawingColor.Cyan,
        	"DeepPink", DrawingColor.DeepPink,
        	"DeepSkyBlue", DrawingColor.DeepSkyBlue,
        	"DimGray", DrawingColor.DimGray,
        	"DarkBlue", DrawingColor.DarkBlue,
        	"DarkCyan", DrawingColor.DarkCyan,
        	"DarkGoldenrod", DrawingColor.DarkGoldenrod,
        	"DarkGray", DrawingColor.DarkGray,
        	"DarkGreen", DrawingColor.DarkGreen,
        	"DarkKhaki", DrawingColor.DarkKhaki,
        	"DarkMagenta", DrawingColor.DarkMagenta,
        	"DarkOliveGreen", DrawingColor.DarkOliveGreen,
        	"DarkOrange", DrawingColor.DarkOrange,
        	"DarkOrchid", DrawingColor.DarkOrchid,
        	"DarkRed", DrawingColor.DarkRed,
        	"DarkSalmon", DrawingColor.DarkSalmon,
        	"DarkSeaGreen", DrawingColor.DarkSeaGreen,
        	"DarkSlateBlue", DrawingColor.DarkSlateBlue,
        	"DarkSlateGray", DrawingColor.DarkSlateGray,
        	"DarkTurquoise", DrawingColor.DarkTurquoise,
        	"DarkViolet", DrawingColor.DarkViolet,
        	"DodgerBlue", DrawingColor.DodgerBlue,
        	"Firebrick", DrawingColor.Firebrick,
        	"FloralWhite", DrawingColor.FloralWhite,
        	"ForestGreen", DrawingColor.ForestGreen,
        	"Gainsboro", DrawingColor.Gainsboro,
        	"GhostWhite", DrawingColor.GhostWhite,
        	"Gold", DrawingColor.Gold,
        	"Goldenrod", DrawingColor.Goldenrod,
        	"Gray", DrawingColor.Gray,
        	"Green", DrawingColor.Green,
        	"GreenYellow", DrawingColor.GreenYellow,
        	"Honeydew", DrawingColor.Honeydew,
        	"HotPink", DrawingColor.HotPink,
        	"IndianRed", DrawingColor.IndianRed,
        	"Indigo", DrawingColor.Indigo,
        	"Ivory", DrawingColor.Ivory,
        	"Khaki", DrawingColor.Khaki,
        	"Lavender", DrawingColor.Lavender,
        	"LavenderBlush", DrawingColor.LavenderBlush,
        	"LawnGreen", DrawingColor.LawnGreen,
        	"LemonChiffon", DrawingColor.LemonChiffon,
        	"Lime", DrawingColor.Lime,
        	"LimeGreen", DrawingColor.LimeGreen,
        	"Linen", DrawingColor.Linen,
        	"LightBlue", DrawingColor.LightBlue,
        	"LightCoral", DrawingColor.LightCoral,
        	"LightCyan", DrawingColor.LightCyan,
        	"LightGoldenrodYellow", DrawingColor.LightGoldenrodYellow,
        	"LightGray", DrawingColor.LightGray,
        	"LightGreen", DrawingColor.LightGreen,
        	"LightPink", DrawingColor.LightPink,
        	"LightSalmon", DrawingColor.LightSalmon,
        	"LightSeaGreen", DrawingColor.LightSeaGreen,
        	"LightSkyBlue", DrawingColor.LightSkyBlue,
        	"LightSlateGray", DrawingColor.LightSlateGray,
        	"LightSteelBlue", DrawingColor.LightSteelBlue,
        	"LightYellow", DrawingColor.LightYellow,
        	"Magenta", DrawingColor.Magenta,
        	"Maroon", DrawingColor.Maroon,
        	"MedAquamarine", DrawingColor.MedAquamarine,
        	"MedBlue", DrawingColor.MedBlue,
        	"MedOrchid", DrawingColor.MedOrchid,
        	"MedPurple", DrawingColor.MedPurple,
        	"MedSeaGreen", DrawingColor.MedSeaGreen,
        	"MedSlateBlue", DrawingColor.MedSlateBlue,
        	"MedSpringGreen", DrawingColor.MedSpringGreen,
        	"MedTurquoise", DrawingColor.MedTurquoise,
        	"MedVioletRed", DrawingColor.MedVioletRed,
        	"MidnightBlue", DrawingColor.MidnightBlue,
        	"MintCream", DrawingColor.MintCream,
        	"MistyRose", DrawingColor.MistyRose,
        	"Moccasin", DrawingColor.Moccasin,
        	"NavajoWhite", DrawingColor.NavajoWhite,
        	"Navy", DrawingColor.Navy,
        	"OldLace", DrawingColor.OldLace,
        	"Olive", DrawingColor.Olive,
        	"OliveDrab", DrawingColor.OliveDrab,
        	"Orange", DrawingColor.Orange,
        	"OrangeRed", DrawingColor.OrangeRed,
        	"Orchid", DrawingColor.Orchid,
        	"PaleGoldenrod", DrawingColor.PaleGoldenrod,
        	"PaleGreen", DrawingColor.PaleGreen,
        	"PaleTurquoise", DrawingColor.PaleTurquoise,
        	"PaleVioletRed", DrawingColor.PaleVioletRed,
        	"PapayaWhip", DrawingColor.PapayaWhip,
        	"PeachPuff", DrawingColor.PeachPuff,
        	"Peru", DrawingColor.Peru,
        	"Pink", DrawingColor.Pink,
        	"Plum", DrawingColor.Plum,
        	"PowderBlue", DrawingColor.PowderBlue,
        	"Purple", DrawingColor.Purple,
        	"Red", DrawingColor.Red,
        	"RosyBrown", DrawingColor.RosyBrown,
        	"RoyalBlue", DrawingColor.RoyalBlue,
        	"SaddleBrown", DrawingColor.SaddleBrown,
        	"Salmon", DrawingColor.Salmon,
        	"SandyBrown", DrawingColor.SandyBrown,
        	"SeaGreen", DrawingColor.SeaGreen,
        	"SeaShell", DrawingColor.SeaShell,
        	"Sienna", DrawingColor.Sienna,
        	"Silver", DrawingColor.Silver,
        	"SkyBlue", DrawingColor.SkyBlue,
        	"SlateBlue", DrawingColor.SlateBlue,
        	"SlateGray", DrawingColor.SlateGray,
        	"Snow", DrawingColor.Snow,
        	"SpringGreen", DrawingColor.SpringGreen,
        	"SteelBlue", DrawingColor.SteelBlue,
        	"Tan", DrawingColor.Tan,
        	"Teal", DrawingColor.Teal,
        	"Thistle", DrawingColor.Thistle,
        	"Tomato", DrawingColor.Tomato,
        	"Turquoise", DrawingColor.Turquoise,
        	"Violet", DrawingColor.Violet,
        	"Wheat", DrawingColor.Wheat,
        	"White", DrawingColor.White,
        	"WhiteSmoke", DrawingColor.WhiteSmoke,
        	"Yellow", DrawingColor.Yellow,
        	"YellowGreen", DrawingColor.YellowGreen,
        }, colorMap, colorCache);
	}
	
    /**
     * Private constructor keeps the class static-only; all state lives in the two static
     * dictionaries.
     */
    private ColorTable() {
    }

    /**
     * Resolves a color name, rewriting two alias names first because the table has no entries of
     * its own for them. For example, "aqua" becomes "cyan" and is then looked up, while "Plum"
     * goes straight to the lookup unchanged.
     */
    public static DrawingColor parseColorName(String colorName)
    {
    	// Only inputs that CommonUtil.stringsEqual treats as equal to these exact lowercase
    	// strings are rewritten; any other spelling is looked up as given.
    	if (CommonUtil.stringsEqual(colorName, "aqua"))
        {
    		colorName = "cyan"; 
        }
    	else if (CommonUtil.stringsEqual(colorName, "fuchsia"))
        {
    		colorName = "magenta"; 
        }
    	
    	// An absent name falls back to DrawingColor.Empty, so callers test the result against
    	// Empty instead of catching an error. For example, "NoSuchColor" returns Empty.
    	return (DrawingColor)DictionaryHelper.lookupOrDefault(colorMap, colorName, DrawingColor.Empty);    	
    }
}
