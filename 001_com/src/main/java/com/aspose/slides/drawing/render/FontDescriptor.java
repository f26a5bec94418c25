/*
 * Wraps a java.awt.Font built from a FontFamilyInfo, a size, a unit code and style flags, and
 * keeps the requested size and unit next to the TextAttribute map that the native font is derived
 * from. The main constructor checks its input, converts the size with
 * GraphicsRenderer.convertUnits, fills the map, lets applyStyle set weight, posture, underline and
 * strikethrough, and derives the Font from the family's base font. The other constructors,
 * scaleFont, scaleFontForGraphics and fromFont either delegate to that path or clone and derive
 * again. Style queries read back from the native Font, and the metric methods combine the family's
 * height and em height with the stored size. After dispose, getNativeFont throws, so queries
 * through it fail, except isStrikethrough and isUnderline, which catch the exception and return
 * false.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.util.Ref;
import com.aspose.slides.common.core.lang.runtime.base.exceptions.helpers.ExceptionHelper;
import com.aspose.slides.common.core.lang.runtime.base.exceptions.helpers.ExceptionInfo;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

final public class FontDescriptor implements DeepCloneable, Disposable, Cloneable
{
	private static final char nullChar = (char)0;
	private static final char unitDisplay = (char)1;
	private static final char unitPoint = (char)2;
	private static final char flagCompat = (char)0x80;
	private static final char styleBoldFlag = (char)0x81;
	private static final char styleItalicFlag = (char)0x81;
	private static final char unitMillimetre = (char)0x86;
	private static final char unitInch = (char)0x88;
	private static final char unitMax = (char)0xFF;
	private static final char styleStrikeFlag = (char)0x82;
	private static final char unitDocument = (char)0xB1;
	private static final char unitEmFlag = (char)0xB2;
	private static final char unitIndex = (char)0xA1;
	private static final char defaultAltFlag = (char)0xA2;
	private static final char unitMarker = (char)0xA3;
	private static final char unitScale = (char)0xDE;
	private static final char unitFinal = (char)0xEE;
	private static final char unitFloat = (char)0xCC;
	private static final char unitShort = (char)0x4D;
	private static final char unitSuper = (char)0xBA;
	/**
	 * Unit code of size, passed as the source unit to GraphicsRenderer.convertUnits; 3 is what the
	 * constructors without a unit argument pass.
	 */
	private int unitCode = 3;
	private final FontFamilyInfo family;
	private String fontName = null;
	/**
	 * Size in unitCode units as given by the caller; the SIZE attribute holds the converted value
	 * instead.
	 */
	private float size = 0;
	private Font nativeFont;
	/**
	 * Receives the constructor's flags argument and is returned as is by getUnit.
	 */
	private char unit = (char)1;
	/**
	 * Set from the constructor's boolean argument; the (String, float, int) constructor sets it
	 * when the family name starts with '@'.
	 */
	private boolean flag = false;
	/**
	 * Attribute map that nativeFont is derived from; the scaling methods replace SIZE here and
	 * derive again, so it must stay in step with nativeFont.
	 */
	private final Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
	static float[] unitScales = {1, 1, 1, GraphicsRenderer.screenDpi(), GraphicsRenderer.screenDpi(), GraphicsRenderer.screenDpi(), GraphicsRenderer.screenDpi()};
	// Cached class object of FontStyles, used to name an unsupported style.
	static Class fontStylesClass;

	/**
	 * Throws once dispose has run, which also makes equals, hashCode, getStyle and the bold and
	 * italic getters throw on a disposed instance.
	 */
	public final Font getNativeFont()
	{
		if (disposed)
		{
			throw new ArgumentOutOfRangeException2("Parameter is invalid");
		}
		return nativeFont;
	}
	
	/**
	 * Copies the fields of sourceFont but replaces the style: applyStyle works on a null-free copy
	 * of the source font's attributes (clone=true), so the source map is left as it was, and that
	 * copy becomes both the new native font's attributes and this instance's map. Size and unit
	 * code are kept, so no unit conversion happens.
	 */
	public FontDescriptor(FontDescriptor sourceFont, int style)
	{
		Map styled = applyStyle(sourceFont.getNativeFont().getAttributes(), style, true);
		nativeFont = sourceFont.getNativeFont().deriveFont(styled);
		attributes.putAll(styled);
		unitCode = sourceFont.unitCode;
		family = sourceFont.family;
		unit = sourceFont.unit;
		fontName = sourceFont.getFontName();
		flag = sourceFont.getFlag();
		size = sourceFont.size;
	}
	
	/**
	 * Returns a clone whose native size is convertUnits(2, graphicsUnitCode, current font size)
	 * and whose stored size is that result converted again from code 2 to the source's unit code.
	 * The clone's font is derived from the family's base Font with the updated map, so the style
	 * entries in the map carry over.
	 */
	static FontDescriptor scaleFont(FontDescriptor source, int graphicsUnitCode)
	{
		FontDescriptor fd = (FontDescriptor)source.deepClone();
		double result= GraphicsRenderer.convertUnits(2, graphicsUnitCode, fd.nativeFont.getSize2D()); 
		fd.size = GraphicsRenderer.convertUnits(2, source.getUnitCode(), (float)result);
		fd.attributes.put(TextAttribute.SIZE, new Float(result));
		fd.nativeFont = fd.family.getNativeFont().deriveFont(fd.attributes);
		return fd;
	}
	
	/**
	 * Converts the stored size from the source's unit code to the renderer's width-scale unit at
	 * the renderer's dpi, rebuilds the clone's font at that size and records the renderer unit as
	 * the clone's unit code, so later conversions start from the new unit.
	 */
	static FontDescriptor scaleFontForGraphics(GraphicsRenderer g, FontDescriptor source_font)
	{
		FontDescriptor fd = (FontDescriptor)source_font.deepClone();
		float sizeF = fd.size;
		int source_font_unitCode=source_font.getUnitCode();
		int unit = g.getWidthScale();
		sizeF = (float)(double)GraphicsRenderer.convertUnitsAtDpi(source_font_unitCode, (int)unit, g.getDpi(), sizeF);
		fd.attributes.put(TextAttribute.SIZE, new Float(sizeF));
		fd.nativeFont = fd.family.getNativeFont().deriveFont(fd.attributes);
		fd.size = sizeF;
		fd.unitCode = g.getWidthScale();
		return fd;
	}

	/**
	 * The convenience overloads delegate to the six-argument constructor with style 0, unit code
	 * 3, flags 1 and flag false, except for the values they take as arguments.
	 */
	public FontDescriptor(FontFamilyInfo family, float emSize)
	{
		this(family, emSize, 0, 3, (char)1, false);
	}
	/**
	 * Unwraps the style from the Ref holder, whose value must not be null.
	 */
	private FontDescriptor(FontFamilyInfo family, float emSize, Ref<Integer> style)
{
	this(family, emSize, style.value.intValue(), 3, (char)1, false);
}
private FontDescriptor(FontFamilyInfo family, float emSize, int unit)
{
	this(family, emSize, 0, unit, (char)1, false);
}

	public FontDescriptor(FontFamilyInfo family, float emSize, int style, int unit)
	{
		this(family, emSize, style, unit, (char)1, false);
	}

	public FontDescriptor(FontFamilyInfo family, float emSize, int style, int unit, char flags)
	{
		this(family, emSize, style, unit, flags, (boolean)false);
	}

	/**
	 * After validation the map is filled in a fixed order: FAMILY, regular posture and weight,
	 * SIZE converted from unitCode to code 2, and then the style via applyStyle in place, which
	 * overrides the regular posture and weight when bold or italic is requested. fontName is read
	 * from the derived Font, so it can differ from the requested family name.
	 */
	public FontDescriptor(FontFamilyInfo family, float emSize, int style, int unit, char flags, boolean flag)
	{
		if (family == null)
		{
			throw new ArgumentNullException2("family");
		}
		// Rejects NaN, infinite, zero and negative sizes, so emSize 0 or -1 throws.
		if (Float.isNaN(emSize) || Float.isInfinite(emSize) || emSize <= 0)
		{
			throw new ArgumentOutOfRangeException2("Parameter 'emSize' is invalid");
		}
		// Unit code 1 is refused with the display-unit message; other codes go to convertUnits
		// unchecked.
		if (unit == 1)
		{
			throw new ArgumentOutOfRangeException2("Parameter 'unit' cannot be Graphics.Display");
		}
		// Check if style is supported
		if (family.isStyleSupported(style) == false)
		{
			Class<?> localFontStylesClass = fontStylesClass;
			if (localFontStylesClass == null)
			{
				localFontStylesClass = new FontStyles[0].getClass().getComponentType();
				fontStylesClass = localFontStylesClass;
			}
			throw new ArgumentOutOfRangeException2("Font \'" + family.getName3() + "' does not support style '" + EnumBase.getName(localFontStylesClass, style) + "\'");
		}
		
		// Save data
		unitCode = unit;
		this.family = family;
		this.unit = flags;
		this.flag = flag;
		
		// Create font attributes
		attributes.put(TextAttribute.FAMILY, family.getName3());
		attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
		attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
		this.size = emSize;
		double result= GraphicsRenderer.convertUnits(this.unitCode, 2, this.size); 
		attributes.put(TextAttribute.SIZE, new Float(result));
		applyStyle(attributes, style, false);
		nativeFont = this.family.getNativeFont().deriveFont(attributes);
		fontName = nativeFont.getName();
	}

	public FontDescriptor(String familyName, float emSize)
		{
		this(familyName, emSize, 0, 3, (char)1, false);
		}
private FontDescriptor(String familyName, float emSize, Ref<Integer> style)
{
	this(familyName, emSize, style.value.intValue(), 3, (char)1, false);
}

	public FontDescriptor(String familyName, float emSize, int unit)
	{
		this(familyName, emSize, 0, unit, (char)1, isAtName(familyName));
	}
public FontDescriptor(String familyName, float emSize, int style, int unit)
{
	this(familyName, emSize, style, unit, (char)1, false);
}
public FontDescriptor(String familyName, float emSize, int style, int unit, char flags)
{
	this(familyName, emSize, style, unit, flags, (boolean)false);
}

	/**
	 * Resolves the name through familyFromName, so an unknown family falls back to sans-serif
	 * instead of throwing.
	 */
	public FontDescriptor(String familyName, float emSize, int style, int unit, char flags, boolean flag)
	{
		this(familyFromName(familyName), emSize, style, unit, flags, flag);
	}
	/**
	 * Builds with the two-argument defaults, then stores alternateName, which is read only by
	 * hasAlternateName and getAlternateName.
	 */
	public FontDescriptor(String familyName, float emSize, String alternateName)
	{
		this(familyName, emSize);
		this.alternateName = alternateName;
	}
	/**
	 * Any exception from the FontFamilyInfo constructor, including the not-found and null-name
	 * errors, yields a clone of the sans-serif family.
	 */
	static FontFamilyInfo familyFromName(String familyName)
	{
		try
		{
			return new FontFamilyInfo(familyName);
		}
		catch (java.lang.Exception e)
		{
			return FontFamilyInfo.getSansSerif();
		}
	}
	/**
	 * True only for a non-empty name whose first char is '@'; null and empty give false.
	 */
	private static boolean isAtName(String familyName)
	{
		return familyName != null && familyName.length() > 0 && familyName.charAt(0) == '@';
	}

	private boolean disposed = false;

	/**
	 * Drops the native font and marks the instance as disposed; size, family and fontName stay
	 * readable, but everything that goes through getNativeFont throws afterwards.
	 */
	public void dispose()
	{
		nativeFont = null;
		disposed = true;
	}	
		
	/**
	 Creates a copy of this FontDescriptor by cloning it.
	 
	 @return A FontDescriptor that is the copy of this FontDescriptor.
	*/
	public final Object deepClone()
	{
		// Object.clone copies field by field, so the clone shares the family and the same
		// attribute map object with this instance.
		return cloneObject();
	}

	@Override
	public boolean equals(Object obj)
	{
		FontDescriptor fd = (obj instanceof FontDescriptor) ? (FontDescriptor)obj : null;
		if (fd == null)
		{
			return false;
		}
		// Equality depends only on the native fonts, so size, unit code and alternate name are
		// compared only as far as Font.equals sees them.
		return(fd != null && getNativeFont().equals(fd.getNativeFont()));
	}

	@Override
	public int hashCode()
	{
		// Hashes the native font, which keeps it consistent with equals.
		return getNativeFont().hashCode();
	}

	public final boolean isBold2()
	{
		return getNativeFont().isBold();
	}

	/**
	 Gets the font family for this font.
	*/
	public final FontFamilyInfo getFamily()
	{
		return family;
	}

	public char getUnit()
	{
		return unit;
	}

	public boolean getFlag()
	{
		return flag;
	}

	public int getLineHeight()
	{
		getFamily();
		// Measures the native font through the shared Container held by FontFamilyInfo and returns
		// the height as an int.
		return FontFamilyInfo.metricsContainer.getFontMetrics(getNativeFont()).getHeight();
	}

	public final float getEmSize() {
		return measureEm(GraphicsRenderer.defaultDpi());  
	}         

	/**
	 * Multiplies the family's height-to-em ratio by the size converted from unitCode to code 4 and
	 * by the given factor; for example, ratio 1.2, converted size 10 and factor 96 give 1152.
	 */
	public float measureEm(float em)
	{
		return getLineSpacingRatio() * GraphicsRenderer.convertUnits(unitCode, 4, size) * em;
	}

	private float getLineSpacingRatio()
	{
		// Height over em height for the current style; the height is measured at size 4096 and
		// halved, while em height is fixed at 2048, so a measured height of 4915 gives 2457 / 2048
		// ≈ 1.2.
		return (float) (getFamily().getHeightInUnits(getStyle()) / (double)getFamily().getEmHeight(getStyle()));
	}

	public float measureForGraphics(GraphicsRenderer graphics)
	{
		if (graphics == null)
		{
			throw new ArgumentNullException2("graphics");
		}
		float em = 1;
		int graphicsUnit = graphics.getWidthScale();
		// Uses the raw dpi when the renderer unit is 1 or 2 or this font's unit code is 0 or 2;
		// otherwise the dpi is first converted from code 2 to the renderer's unit.
		if (graphicsUnit == 2 || graphicsUnit == 1 || unitCode == 2 || unitCode == 0)
		{
			em = graphics.getDpi();
		}
		else
		{
			em = GraphicsRenderer.convertUnits(2, graphics.getWidthScale(), graphics.getDpi());
		}
		return measureEm(em);
	}

	public final boolean isItalic2()
	{
		return getNativeFont().isItalic();
	}

	public final String getFontName()
	{
		return fontName;
	}

	public final float getSize()
	{
		return size;
	}

	/**
	 * With unit code 3 the stored size is returned directly; otherwise the em size is divided by
	 * the line spacing ratio, undoing the ratio that measureEm applied, and then by
	 * convertUnits(3, 4, defaultDpi).
	 */
	public final float getSizeInUnits()
	{
		if (unitCode == 3)
		{
			return getSize();
		}
		else
		{
			float pointsPerEmUnit = GraphicsRenderer.convertUnits(3, 4, GraphicsRenderer.defaultDpi());
			float emUnitsPerPoint = (float)((double)getEmSize() / getLineSpacingRatio());
			return emUnitsPerPoint / pointsPerEmUnit;
		}
	}

	public final boolean isStrikethrough()
	{
		try
		{
			// Compares by reference with STRIKETHROUGH_ON; any exception, including the one thrown
			// after dispose, yields false.
			return (getNativeFont().getAttributes().get(TextAttribute.STRIKETHROUGH)==TextAttribute.STRIKETHROUGH_ON);
		    
		}
		catch (java.lang.Exception e)
		{
			return false;
		}
	}

	/**
	 * Rebuilds FontStyles bits from the native font, so a bold, underlined font gives 1 | 4 = 5.
	 */
	public final int getStyle()
	{
		int style = 0;
		style |= isBold2() ? FontStyles.BOLD : 0;
		style |= isItalic2() ? FontStyles.ITALIC : 0;
		style |= isUnderline() ? FontStyles.UNDERLINE : 0;
		style |= isStrikethrough() ? FontStyles.STRIKETHROUGH : 0;	 
		
		return style;
	}

	public final boolean isUnderline()
	{
		try
		{
			return (getNativeFont().getAttributes().get(TextAttribute.UNDERLINE)==TextAttribute.UNDERLINE_ON);
		}
		catch (java.lang.Exception e)
		{
			return false;
		}
	}

	public final int getUnitCode()
	{
		return unitCode;
	}
	
	private String alternateName;

	
	/**
	Checks whether an alternate name was given.
	@return Whether there's an alternate name.
	*/
	public final boolean hasAlternateName()
	{
		return !StringHelper.isNullOrEmpty(alternateName);
	}

	public final String getAlternateName()
	{
		return alternateName;
	}

	@Override
	public String toString()
	{
		return "[Font: Name=" + getFontName() + ", Size=" + getSize() + ", Style=" + getStyle() + ", Units=" + getUnitCode() + "]";
	}

	/**
	 Applies the style flags to a font attribute map.
	 
	 @param baseFontDesc the attribute map to start from.
	 @param newStyle the style flags to apply.
	 @param clone whether to work on a copy without null values instead of the given map.
	 
	 @return the map holding the applied style.
	*/
	public static Map applyStyle(Map baseFontDesc, int newStyle, boolean clone)
	{
		Map fontDesc;
		if (clone)
		{
			// The copy skips null values, because Hashtable rejects them, and the result is a
			// Hashtable whatever type the input map has.
			fontDesc = new Hashtable(baseFontDesc.size());
			Iterator<Object> e = baseFontDesc.keySet().iterator();

			while (e.hasNext())
			{
				Object key = e.next();
				Object value = baseFontDesc.get(key);
				if (value != null)
					fontDesc.put(key, value);
			}
		}
		else
		{
			fontDesc = baseFontDesc;
		}
		// Each of the four flags is always written: a set bit puts the on value, a clear bit
		// resets weight and posture to regular or removes underline and strikethrough, so a style
		// can also clear what the base map had.
		if (((newStyle & FontStyles.BOLD) == FontStyles.BOLD))
		{
			fontDesc.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
		}
		else
		{
			fontDesc.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
		}
		if ((newStyle & FontStyles.ITALIC) == FontStyles.ITALIC)
		{
			fontDesc.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
		}
		else
		{
			fontDesc.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
		}
		if ((newStyle & FontStyles.UNDERLINE) == FontStyles.UNDERLINE)
		{
			fontDesc.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		}
		else
		{
			fontDesc.remove(TextAttribute.UNDERLINE);
		}
		if ((newStyle & FontStyles.STRIKETHROUGH) == FontStyles.STRIKETHROUGH)
		{
			fontDesc.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
		}
		else
		{
			fontDesc.remove(TextAttribute.STRIKETHROUGH);
		}
		
		return fontDesc;
	}
	
	protected final Object cloneObject()
	{
		try
		{
			// FontDescriptor implements Cloneable, so clone succeeds; the catch rethrows as
			// IllegalStateException carrying the captured exception details.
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

	public final Font getFont()
	{
		return getNativeFont();
	}
	
	         
	/**
	 * Reads the style straight from the attributes: weight at or above WEIGHT_BOLD counts as bold,
	 * and only an exact OBLIQUE posture counts as italic; absent attributes leave their bits
	 * clear.
	 */
	private static int getStyleFlags(Font font) {
	    int flags = 0;
	    
	    Map<TextAttribute, ?> attrs = font.getAttributes();
	    Float weight = (Float)attrs.get(TextAttribute.WEIGHT);
	    if (weight != null && weight >= TextAttribute.WEIGHT_BOLD)
	        flags |= FontStyles.BOLD;
	    
	    Float posture = (Float)attrs.get(TextAttribute.POSTURE);
	    if (posture != null && posture.equals(TextAttribute.POSTURE_OBLIQUE))
	        flags |= FontStyles.ITALIC;    
	    
	    Integer underline = (Integer)attrs.get(TextAttribute.UNDERLINE);
	    if (underline != null && underline == TextAttribute.UNDERLINE_ON)
	        flags |= FontStyles.UNDERLINE;  
	    
	    Boolean strike = (Boolean)attrs.get(TextAttribute.STRIKETHROUGH);
	    if (strike != null && strike == TextAttribute.STRIKETHROUGH_ON)
	        flags |= FontStyles.STRIKETHROUGH;  

	    
	    return flags;
	}

	/**
	 * Rebuilds a descriptor with unit code 3, the integer size from Font.getSize and the font's
	 * style bits; the family name goes through familyFromName, so an unknown family becomes
	 * sans-serif.
	 */
	public final static FontDescriptor fromFont(Font font)
	{
	    float emSize = font.getSize();
	    int unit = 3;
	    return new FontDescriptor(font.getFamily(), emSize, getStyleFlags(font), unit);
	}
	
}
