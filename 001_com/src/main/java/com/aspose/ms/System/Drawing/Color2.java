/*
 * Holds a color as a packed ARGB value, a state bit set, a known-color index and a cached name,
 * and converts it to and from java.awt.Color. fromArgb checks and packs the components;
 * fromKnownColor and fromNamed build on it and add the known-color bits, the index and a name.
 * getValue returns the packed value and loads it from ExtensionLookup for a known color whose
 * value is still zero; the channel getters, toArgb, toString and hashCode all read through it.
 * equals compares the raw fields, so two colors with the same channels but a different state,
 * index or name are unequal.
 */
package com.aspose.ms.System.Drawing;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.util.AbstractBox;

import java.awt.Color;

public class Color2 extends AbstractBox
{

	/**
	 * The getters return signed bytes, so each is masked back to 0–255: a red of 200 comes back as
	 * byte -56, and -56 & 0xFF is 200.
	 */
	public final Color toAwtColor()
	{
		return new Color(getRed() & 0xFF, getGreen() & 0xFF, getBlue() & 0xFF, getAlpha() & 0xFF);
	}

	/**
	 * Packed as alpha<<24 + red<<16 + green<<8 + blue in int arithmetic, so an alpha of 128 or
	 * more leaves this long negative; the channel getters mask each byte out, so the sign does not
	 * change the channels.
	 */
	private long argb;
	// bit flags: 1 = known color, 2 = value set, 8 = name set; 0 = empty
	short state;
	/**
	 * Index handed to ExtensionLookup; only fromKnownColor sets it.
	 */
	short knownColor;
	String name;

    public Color2()
    {
    }


    /**
     * State 5 holds bits 1 and 4 and replaces the bit 2 that fromArgb set, which makes isNamed
     * true; the packed value from fromArgb is kept, so getValue consults the lookup only when that
     * value is zero.
     */
    static Color2 fromKnownColor(int alpha, int red, int green, int blue, int knownColorValue)
    {
        Color2 color = fromArgb(alpha, red, green, blue).copy();
        color.state = 5;
        color.name = ExtensionLookup.getName(knownColorValue);
        color.knownColor = (short) knownColorValue;
        return color;
    }





    /**
     * Starts from state 5, ORs in bit 8 to give 13, and replaces the looked-up name with the one
     * given.
     */
    static Color2 fromNamed(int alpha, int red, int green, int blue, String name, int knownColor)
    {
        Color2 color2 = fromKnownColor(alpha, red, green, blue, knownColor).copy();
        Color2 tempVar = color2;
        tempVar.state = (short) (tempVar.state | 8);
        tempVar.name = name;
        return color2;
    }

	/**
	 * Fills name on first use and caches it; equals compares name, so a name cached here takes
	 * part in later comparisons. The callers shown reach this only when isNamed is true.
	 */
	private String getName()
	{
		if (name == null)
		{
			if (isNamed())
			{
				name = ExtensionLookup.getKnownName(knownColor);
			}
			else
			{
				name = StringHelper.format("{0:x}", new Object[]{(int) getValue()});
			}
		}
		return name;
	}

	private boolean isNamed()
	{
		return ((state & 5) != 0);
	}

	final long getValue()
	{
		// The lookup runs only while argb is zero and bit 1 is set; the & 0xFFFFFFFFL makes the
		// cached result non-negative.
		if (argb == 0)
		{
			if (((state & 1) != 0))
			{
				argb = (int) ExtensionLookup.getColor((int) knownColor).getValue() & 0xFFFFFFFFL;
			}
		}
		return argb;
	}

	/**
	 Returns a Color object built from the specified red, green and blue values with full opacity.
	 Each component must be between 0 and 255.
	 */
	public static Color2 fromRgb(int red, int green, int blue)
	{
		return fromArgb(255, red, green, blue);
	}

	/**
	 Returns a Color object built from the specified alpha, red, green and blue values.
	 Each component must be between 0 and 255.
	 */
	public static Color2 fromArgb(int alpha, int red, int green, int blue)
	{
		// Checked in the order alpha, red, green, blue, so only the first bad component is
		// reported: fromArgb(300, -1, 0, 0) names alpha.
		if (alpha <= 255 && alpha >= 0)
		{
			if (red <= 255 && red >= 0)
			{
				if (green <= 255 && green >= 0)
				{
					if (blue <= 255 && blue >= 0)
					{
						Color2 tempColor = new Color2();
						tempColor.state = 2;
						// For (255, 255, 0, 0) the int sum is 0xFFFF0000, which is -65536; getRed
						// then gives (-65536 >> 16) & 0xFF = 255.
						tempColor.argb = ((alpha << 24)) + ((red << 16)) + ((green << 8)) + (blue);
						return tempColor;
					}
					throw invalidValue(blue, "blue");
				}
				throw invalidValue(green, "green");
			}
			throw invalidValue(red, "red");
		}
		throw invalidValue(alpha, "alpha");
	}

	/**
	 Returns the ARGB value of this object.
	 Returns: A 32-bit packed ARGB value.
	 */
	public final int toArgb()
	{
		return (int) getValue();
	}


	/**
	 Returns a Color object with the red, green and blue values of the specified color and the given alpha value.
	 */
	public static Color2 withAlpha(int alpha, Color2 baseColor)
	{
		// Only the channels carry over; the state, knownColor and name of baseColor are dropped.
		return fromArgb(alpha, baseColor.getRed() & 0xFF, baseColor.getGreen() & 0xFF, baseColor.getBlue() & 0xFF);
	}

	/** 
	 Returns a System.Color class object.
	 
	 @param argb input value.
	 @return System.Color class object.
	*/
	public static Color2 fromArgb(int argb)
	{
        // The unsigned shift and the masks keep every component in 0–255, so this overload never
        // throws: 0x80FF0000 gives alpha 128, red 255, green 0, blue 0.
        return fromArgb(argb >>> 24, (argb >>> 16) & 255, (argb >>> 8) & 255, argb & 255);
	}

	/** 
	 Indicates whether color is uninitialized.
	 
	*/
	public final boolean isEmpty()
	{
		// State 0 is what the no-argument constructor and empty hold.
		return state == 0;
	}

	/** 
	 Value alpha.
	 
	*/
	public final byte getAlpha()
	{
		return (byte)((getValue() >> 24) & 0xFFL);
	}

	/** 
	 Value red.
	 
	*/
	public final byte getRed()
	{
		return (byte)((getValue() >> 16) & 0xFFL);
	}

	/** 
	 Value green.
	 
	*/
	public final byte getGreen()
	{
		return (byte)((getValue() >> 8) & 0xFFL);
	}

	/** 
	 Value blue.
	 
	*/
	public final byte getBlue()
	{
		return (byte)((getValue()) & 0xFFL);
	}

	public int hashCode()
	{
		// Mixes the value, its upper 32 bits, the state and the shifted knownColor; named colors
		// also mix in the name's hash.
		int hashCode = (int)(getValue() ^ ((getValue() >> 32)) ^ ((state)) ^ ((knownColor >> 16)));
		if (isNamed())
		{
			hashCode ^= getName().hashCode();
		}
		return hashCode;
	}

	public String toString()
	{
		if (isEmpty())
		{
			return "Color [Empty]";
		}
		else if (isNamed())
		{
			return "Color [" + getName() + "]";
		}
		else
		{
			// Opaque red from fromArgb prints as "Color [A=255, R=255, G=0, B=0]".
			return StringHelper.format("Color [A={0}, R={1}, G={2}, B={3}]", new Object[]{Integer.valueOf(getAlpha() & 0xFF), Integer.valueOf(getRed() & 0xFF), Integer.valueOf(getGreen() & 0xFF), Integer.valueOf(getBlue() & 0xFF)});
		}
	}

	/**
	 * Returned rather than thrown, so each branch of fromArgb can throw it directly.
	 */
	private static ArgumentException2 invalidValue(int value, String name)
	{
		return new ArgumentException2(StringHelper.format("'{0}' is not a valid value for '{1}'. '{1}' should be greater or equal to 0 and less than or equal to 255.", new Object[]{Integer.valueOf(value), name}));
	}
	public static Color2 knownColor27()
	{
		return ExtensionLookup.getColor(27);
	}
	public static Color2 knownColor35()
	{
		return ExtensionLookup.getColor(35);
	}
	public static Color2 knownColor73()
	{
		return ExtensionLookup.getColor(73);
	}
	public static Color2 knownColor78()
	{
		return ExtensionLookup.getColor(78);
	}
	public static Color2 knownColor79()
	{
		return ExtensionLookup.getColor(79);
	}
	public static Color2 knownColor95()
	{
		return ExtensionLookup.getColor(95);
	}
	public static Color2 knownColor164()
	{
		return ExtensionLookup.getColor(164);
	}

	public final void copyTo(Color2 dest)
	{
		dest.argb = argb;
		dest.state = state;
		dest.knownColor = knownColor;
		dest.name = name;
	}

	public final Color2 copy()
	{
		Color2 dest = new Color2();
		copyTo(dest);
		return dest;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof Color2))
		{
			return false;
		}
		Color2 other = (Color2) obj;
		// Reads the argb field instead of getValue and compares state, so an ARGB color and a
		// known color with the same channels differ (state 2 against 5).
		return other.argb == this.argb && other.state == this.state && other.knownColor == this.knownColor
				&& ObjectHelper.equals((Object) other.name, (Object) this.name);
	}

	public final Color toJavaColor()
	{
		return toAwtColor();
	}

	public static Color2 fromAwtColor(Color color)
	{
		return fromArgb(color.getRGB());
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		// Throws ClassCastException when obj is not a Color2.
		copyTo((Color2) obj);
	}

	/**
	 * A public, non-final field with state 0, so isEmpty is true for it.
	 */
	public static Color2 empty = new Color2();
}
