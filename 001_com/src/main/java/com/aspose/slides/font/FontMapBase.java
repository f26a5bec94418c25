package com.aspose.slides.font;

import com.aspose.slides.internal.system.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.StringComparer;
import com.aspose.slides.drawing.render.FontFamilyInfo;

import java.awt.Font;
import java.util.TreeMap;

///<summary> 
///Base class for classes that store fonts information 
///</summary> 
public abstract class FontMapBase implements Disposable
{
	/**
	 * Keyed by family name. The default constructor builds a case-insensitive map; the other
	 * constructor uses the caller's map itself, so changes show on both sides.
	 */
	protected TreeMap<String, Font> fontsByFamily;

	///<summary> 
	///Constructor 
	///</summary> 
	protected FontMapBase()
	{
		fontsByFamily = new TreeMap<String, Font>(StringComparer.newCultureIgnoreCase());
	}
	
	protected FontMapBase(TreeMap<String, Font> table)
	{
		fontsByFamily = table;
	}

	///<summary> 
	///Retrieves font families for the names in the fonts map 
	///</summary> 
	///<returns> 
	///Returns one font family info per font name in the map
	///</returns> 
	public FontFamilyInfo[] getFontNames()
	{
		// The map is null after FontLoader.dispose, so listing fails then.
		if (fontsByFamily == null)
		{
			throw new ArgumentOutOfRangeException("Parameter is not valid");
		}
		// One entry per key, in the map's sorted order. An empty map gives an empty array.
		FontFamilyInfo[] fontNames = new FontFamilyInfo[fontsByFamily.keySet().size()];
		String[] fontFamilies = fontsByFamily.keySet().toArray(new String[fontsByFamily.size()]);;
		for (int i = 0; i < fontsByFamily.size(); i++)
		{
			fontNames[i] = new FontFamilyInfo(fontFamilies[i], this);
		}
		return fontNames;
	}

	///<summary> 
	///Gets font instance of specified font name 
	///</summary> 
	///<param name="fontName">Font name, the name must identifies font included in the map</param> 
	///<returns> 
	///Returns Font instance of specified font name
	///</returns> 
	public Font getFont(String fontName)
	{
		return fontsByFamily.get(fontName);
	}

	///<summary> 
	///Indicates the font existence in the map 
	///</summary> 
	///<param name="fontName">Font name</param> 
	///<returns> 
	///Returns true, if the font with specified font name exists in the current map
	///</returns> 
	public boolean containsFont(String fontName)
	{
		return fontsByFamily.containsKey(fontName);
	}

	///<summary> 
	///Adds single font info to the map 
	///</summary> 
	///<param name="font">Font info to add</param> 
	protected void addFont(Font font)
	{
		// A later font with the same family replaces the earlier one.
		fontsByFamily.put(font.getFamily(), font);
	}

	public void dispose()
	{
	}
	
}
