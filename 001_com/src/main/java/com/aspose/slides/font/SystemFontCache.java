package com.aspose.slides.font;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringComparer;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.TreeMap;

///<summary> 
///Contains information about system fonts 
///</summary> 
public final class SystemFontCache extends FontMapBase
{
	/**
	 * Every instance gets this map, so fallback fonts stored by one instance are seen by all.
	 * Instances made before reloadSystemFonts keep the old map.
	 */
	static TreeMap<String, Font> systemFonts = new TreeMap<String, Font>(StringComparer.newCultureIgnoreCase());

    static {
        for (Font font : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            String name = font.getFamily();
            // The first font found for a family wins; later faces of that family are skipped.
            if (!systemFonts.containsKey(name))
                systemFonts.put(name, font);
        }
        // The probe uses an empty name, so its family is whatever unknown names resolve to.
        probeFont = new java.awt.Font("", Font.PLAIN, 1);
    }

	/**
	 * Declared after the static block but without an initializer, so the value set there is kept.
	 */
	private static Font probeFont;

	///<summary> 
	///Constructor 
	///</summary> 
	public SystemFontCache()
	{
		super(systemFonts);
	}

	///<summary> 
	///Reloads information about system fonts 
	///</summary> 
	public static void reloadSystemFonts()
	{
		systemFonts = new TreeMap<String, Font>(StringComparer.newCultureIgnoreCase());
		for (Font font : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts())
		{
			String name = font.getFamily();
			if (!systemFonts.containsKey(name))
			{
				systemFonts.put(name, font);
			}
		}
		probeFont = new java.awt.Font("", Font.PLAIN, 1);
	}

	///<summary> 
	///Gets a font by name, creating it when it is not cached yet 
	///</summary> 
	///<param name="fontName">Font name</param> 
	///<returns> 
	///Returns the font, or null if no such font exists
	///</returns> 
	public Font getFont(String fontName)
	{
		// On a miss, tries a fallback and caches it when the name resolves to a real family.
		Font result = super.getFont(fontName);
		if (result == null)
		{
			result = createFallbackFont(fontName);
		}
		return result;
	}

	///<summary> 
	///Indicates whether the font with specified name exists in the cache 
	///</summary> 
	///<param name="fontName">Font name to check</param> 
	///<returns> 
	///Returns true if the font exists in the cache, false for other cases
	///</returns> 
	public boolean containsFont(String fontName)
	{
		// Can add the font to the map as a side effect.
		boolean result = super.containsFont(fontName);
		if (!result)
		{
			result = createFallbackFont(fontName) != null;
		}
		return result;
	}

	private Font createFallbackFont(String fontName)
	{
		Font font = new java.awt.Font(fontName, Font.PLAIN, 1);
		// an unknown name resolves to the same family as the probe font
		if (!ObjectHelper.objectEquals(font.getFamily(), probeFont.getFamily()))
		{
			// Stored under the requested name, not the resolved family.
			fontsByFamily.put(fontName, font);
			return font;
		}
		return null;
	}

}
