/*
 * Names a font family and holds the AWT Font that a FontMapBase returns for it, using the shared
 * system font cache when no map is given. FontDescriptor derives its native fonts from this base
 * Font and reads family metrics from it: getMetrics measures at size 4096, and the metric getters
 * halve the results so they match the fixed em height of 2048. Three generic families are built in
 * the static block and handed out as clones. Equality and hash codes ignore the case of the family
 * name.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.ArrayValue;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.font.FontMapBase;
import com.aspose.slides.font.SystemFontCache;
import com.aspose.slides.common.core.lang.runtime.base.exceptions.helpers.ExceptionHelper;
import com.aspose.slides.common.core.lang.runtime.base.exceptions.helpers.ExceptionInfo;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final public class FontFamilyInfo implements Cloneable{
	static final FontFamilyInfo MONOSPACED;
	static final FontFamilyInfo SANS_SERIF;
	static final FontFamilyInfo SERIF;
	/**
	 * Shared Container used only to obtain FontMetrics, here and in FontDescriptor.getLineHeight.
	 */
	final static Container metricsContainer = new Container();
	static final FontMapBase defaultFamilies = new SystemFontCache();

	private String familyName;
	/**
	 * Metrics for style 0, filled on first use by getMetrics.
	 */
	private FontMetrics cachedMetrics = null;
	private final int zeroFlag = 0;
	private Font nativeFont;
	/**
	 * Em height returned by getEmHeight for every style; getMetrics measures at twice this size.
	 */
	private static final int defaultEmHeight = 2048;
	private static final int lineSpacingUnits = 571; 
	
	
	final Font getNativeFont() {
	    return nativeFont;
	}

	/**
	 * Index 0 gives Serif, 1 gives SansSerif, and any other value, negatives included, gives
	 * Monospaced.
	 */
	static String getFamilyNameForIndex(int n)
	{
		switch (n)
		{
			case 0:
				return "Serif";
			case 1:
				return "SansSerif";
			default:
				return "Monospaced";
		}
	}
	// Constructors
	FontFamilyInfo()
	{	
	}
	FontFamilyInfo(ArrayValue dummy)
	{	
	}

	
	// Methods
            
	/**
	 Initializes a new instance of the FontFamilyInfo class with the specified name.

	 @param name The FontFamilyInfo name of the new FontFamilyInfo.
	*/
	public FontFamilyInfo(String name)
	{
		this(name, null);
	}
	
	/**
	 * Looks the name up in fontSpecs, or in the shared cache when fontSpecs is null; an unknown
	 * name throws rather than falling back, and FontDescriptor.familyFromName catches that to use
	 * sans-serif.
	 */
	public FontFamilyInfo(String name, FontMapBase fontSpecs)
	{
		// fontSpecs may be null.

		if (name == null)
		{
			throw new ArgumentNullException2("name");
		}
		if (fontSpecs == null)
		{
			fontSpecs = defaultFamilies;
		}
		if (fontSpecs.containsFont(name))
		{
			familyName = name;
			nativeFont = fontSpecs.getFont(familyName);
		}
		else
		{
			throw new ArgumentOutOfRangeException2(StringHelper.format("FontFamily {0} not found", new Object[]{ name }), name);
		}
	}

	public FontFamilyInfo(int genericFamily)
	{
		this(getFamilyNameForIndex(genericFamily));
	}

	public final String getName3()
	{
		return familyName;
	}
	private static final String[] supportedFontNames = new String[]{"Wingdings", "Webdings", "Wingdings 2", "Wingdings 3", "Symbol"};

	public static String[] getSupportedFontNames()
	{
		try
		{
			// Returns a copy of the array, so callers cannot change the shared list.
			return (String[])supportedFontNames.clone();
		}
		finally
		{
		}
	}

	public int getLineSpacingUnits(int style) {
	    return lineSpacingUnits;
	}

	private FontMetrics getMetrics(int style) {
	    // metrics of the regular style are cached,
	    // other styles are measured each time
	    FontMetrics metrics;
	    // Style 0 is measured once and cached; every other style is measured again on each call.
	    if (0 == style && cachedMetrics != null) {
	        metrics = cachedMetrics;
	    } else {
	        Map fontYAttribs = FontDescriptor.applyStyle(getNativeFont().getAttributes(), style, true);
	        // Measuring at 4096, twice the 2048 em height, and shifting right by one in the
	        // getters gives values on a 2048-unit em, so a measured height of 4915 becomes 2457.
	        fontYAttribs.put(TextAttribute.SIZE, new Float(4096.0F));
	        metrics = metricsContainer.getFontMetrics(getNativeFont().deriveFont(fontYAttribs));
	        if (0 == style) {
	            cachedMetrics = metrics;
	        }
	    }
	    return metrics;
	}
	public int getAscent(int style) {
	    return getMetrics(style).getMaxAscent()>>1;
	}

	public int getDescent(int style) {
	    return getMetrics(style).getMaxDescent()>>1;
	}

	public int getEmHeight(int style) {
		return defaultEmHeight;
	}

	public int getHeightInUnits(int style) {
	    return getMetrics(style).getHeight()>>1;
	}

	public String getFamilyNameForLocale(int locale) {
	    // Any exception while building the culture or reading the localized name returns getName3
	    // instead.
	    try {
	        // Get culture info for specified culture ID.
	            CultureInfo culture = new CultureInfo(locale);

	            // Get locale from culture info.
	            Locale locale1 = culture.toLocale();

	            // Get the family name for the font family and locale.
	            String localFontFamilyName = this.getNativeFont().getFamily(locale1);

	            // Return the local font family name.
	            return localFontFamilyName;
	    } catch (Exception e) {
	            // Fall back to the family name.
	            return this.getName3();
	    }
	}

	/**
	 * Only styles without the italic bit are checked: the font is derived with that style, and
	 * false is returned when the result still has a non-zero italic angle; styles with the italic
	 * bit set are always accepted.
	 */
	public static boolean isStyleAvailable(String family, Font cloneFont, int style)
	{
		if ((style & FontStyles.ITALIC) == 0)
		{
			Map native_style = new HashMap();
			native_style.put(TextAttribute.FAMILY, family);
			native_style.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
			native_style.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
			native_style = FontDescriptor.applyStyle(native_style, style, false);
			if (cloneFont.deriveFont(native_style).getItalicAngle() != 0)
			{
				return false;
			}
		}
		
		return true;
	}
	public boolean isStyleSupported(int style)
	{
		return isStyleAvailable(getName3(), nativeFont, style);
	}

	public static FontFamilyInfo[] getFamilies()
	{
		return defaultFamilies.getFamilies();
	}
	public static FontFamilyInfo getMonospaced()
	{
		// Hands out a shallow clone of the static instance, which still shares its native Font.
		return (FontFamilyInfo)MONOSPACED.cloneObject();
	}
	public static FontFamilyInfo getSansSerif()
	{
		return (FontFamilyInfo)SANS_SERIF.cloneObject();
	}
	public static FontFamilyInfo getSerif()
	{
		return (FontFamilyInfo)SERIF.cloneObject();
	}

	public static FontFamilyInfo[] getFamiliesForGraphics(Object graphics)
	{
		if (graphics == null)
		{
			throw new ArgumentNullException2("graphics");
		}
		return defaultFamilies.getFamilies();
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof FontFamilyInfo))
		{
			return false;
		}
		// Compares family names without regard to case, matching hashCode, which lower-cases the
		// name.
		return StringHelper.compareWithCase(getName3(), ((FontFamilyInfo)obj).getName3(), true) == 0;
	}

	public int hashCode()
	{
		return getName3().toLowerCase().hashCode();
	}

	public String toString()
	{
		return StringHelper.format("[{0}: Name={1}]", new Object[]{ this.getClass().getName(), getName3() });
	}

	public void release() {
	}
	
	static
	{
		// Runs after the static fields above it, so defaultFamilies already exists when these
		// constructors look the names up.
		MONOSPACED = new FontFamilyInfo(2);
		SANS_SERIF = new FontFamilyInfo(1);
		SERIF = new FontFamilyInfo(0);
	}
	protected final Object cloneObject()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException ex)
		{
			ExceptionInfo exceptionInfo = ExceptionHelper.capture(ex);
			java.lang.IllegalStateException exception = new java.lang.IllegalStateException(exceptionInfo.getMessage());
			exceptionInfo.applyTo(exception);
			throw exception;
		}
	}
}
