package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.Drawing.fontcache.FontCollection;
import com.aspose.ms.System.Drawing.fontcache.InstalledFontCollection;

import java.awt.Container;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 Defines a group of type faces having a similar basic design and
 <p/>
 certain variations in styles.
 */
public final class FontFamily implements Cloneable
{

	private static FontFamily defaultFamily;
	private static FontCollection familyResolver;

	/**
	 * familyResolver must be set before the generic families are built, because FontFamily(String)
	 * falls back to it. The families for 2 and 0 are discarded, but building them still throws if
	 * a family is absent.
	 */
	static 
	{
        new Container();
		familyResolver = new InstalledFontCollection();
		new FontFamily(2);
		defaultFamily = new FontFamily(1);
		new FontFamily(0);
	}

	/**
	 * Exposed only through copies made by getGdiFontNames.
	 */
	private final static String[] genericFamilyNames = new String[] {"Wingdings", "Webdings", "Wingdings 2", "Wingdings 3", "Symbol"};

	/**
	 Name of this FontFamily.
	 */
	private String name;
	/**
	 AWT font resolved for this family.
	 */
	private Font font;

	FontFamily()
	{
	}

	/**
	 Initializes a new instance of the FontFamily class with the specified name.
	 */
	public FontFamily(String name)
	{
		this(name, null);
	}

	/**
	 Initializes a new instance of the FontFamily class with the specified name,
	 searched in the given font collection (the installed fonts when null).
	 */
	public FontFamily(String name, FontCollection fontCollection)
	{
		if (name == null)
		{
			throw new ArgumentNullException2("name");
		}

		if (fontCollection == null)
		{
			fontCollection = familyResolver;
		}

		// A name the collection does not contain throws ArgumentException2.
		if (fontCollection.containsFamily(name))
		{
			this.name = name;
			this.font = fontCollection.getFont(this.name);
		}
		else
		{
			throw new ArgumentException2(StringHelper.format("FontFamily {0} not found", new Object[]{name}), name);
		}
	}

	private FontFamily(int genericFamily)
	{
		// 0 maps to Serif, 1 to SansSerif, and any other value to Monospaced.
		this(genericFamily == 0 ? "Serif" : genericFamily == 1 ? "SansSerif" : "Monospaced");
	}

	/**
	 Gets the name of the FontFamily.
	 */
	public String getName2()
	{
		return this.name;
	}

	public String getName()
	{
		return this.name;
	}

	public static String[] getGdiFontNames()
	{
		return (java.util.Arrays.copyOf(genericFamilyNames, genericFamilyNames.length));
	}

	/**
	 Gets the height, in font design units, of the em square for the FontFamily.
	 */
	public static int getEmHeight()
	{
		// Fixed values, the same for every family.
		return 2048;
	}

	public static int getCellAscent()
	{
		return 571;
	}

	/**
	 Indicates whether the specified style is available.
	 */
	public boolean isStyleAvailable(int style)
	{
		Font font = this.getFont();
        String name = this.getName2();
		// The check runs only when bit 2 (Italic in FontStyleRegistry) is clear. A non-italic
		// request fails if the derived font still slants; styles that include italic always pass.
		if ((style & 2) == 0)
		{
			Map<java.awt.font.TextAttribute, Object> attributes = new HashMap<java.awt.font.TextAttribute, Object>();
			attributes.put(java.awt.font.TextAttribute.FAMILY, name);
			attributes.put(java.awt.font.TextAttribute.POSTURE, java.awt.font.TextAttribute.POSTURE_REGULAR);
			attributes.put(java.awt.font.TextAttribute.WEIGHT, java.awt.font.TextAttribute.WEIGHT_REGULAR);
			FontSpec.applyStyle(attributes, style, false);
			if (font.deriveFont(attributes).getItalicAngle() != 0)
			{
				return false;
			}
		}

		return true;
	}

	/**
	 Gets a copy of the generic sans serif FontFamily.
	 */
	public static FontFamily getGenericSansSerif()
	{
		// FontFamily is Cloneable, so the catch below is not reached. The clone shares the Font
		// reference.
		return (FontFamily)defaultFamily.cloneFamily();
	}

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof FontFamily))
        {
            return false;
        }

        FontFamily font = (FontFamily) obj;
        // Names compare case-insensitively; hashCode lowercases the name to stay consistent with
        // this.
        return 0 == StringHelper.compareIgnoreCase(this.name, font.name, true);
    }

	/**
	 Returns the hash code for this FontFamily.
	 */
	@Override
	public int hashCode()
	{
		return this.name.toLowerCase().hashCode();
	}

	/**
	 Returns a String that represents this FontFamily.
	 */
	@Override
	public String toString()
	{
		return StringHelper.format("[{0}: Name={1}]", new Object[]{this.getClass().getName(), this.name});
	}

	final Font getFont()
	{
		return this.font;
	}

	private Object cloneFamily()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Should not occur.
			throw new IllegalStateException(e);
		}
	}
}
