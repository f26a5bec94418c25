/*
 * Converts between Color2 values and text. parseColor trims the input and then reads it in one of
 * three ways: as a known color name when it starts with a letter; as a hexadecimal value after "#"
 * and/or "0x" when no list separator is present; or otherwise as one, three or four separated
 * integer components. Unless the text began with "#", a result equal to a known color is replaced
 * by that known color. convertToString goes the other way, giving "" for Empty, the name of a
 * named or system color, or the separated decimal components. Class objects used in type checks
 * are looked up once and cached in static fields.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.arrays.FormatException2;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.runtime.util.ClassUtil;

/**
 * Converts a {@link Color2} object to and from a string.
 */
public class ColorConverter
{
    /**
     * Reports whether type0 is assignable from String. The String class is found on the first call
     * and cached in stringClass, which convertToString also reuses.
     */
    public boolean matchesStringArray(TypeInfo type0)
    {
        Class t0 = stringClass;
        if (t0 == null)
        {
            t0 = new String[0].getClass().getComponentType();
            stringClass = t0;
        }
        return type0.isAssignableFrom(ClassUtil.typeOf(t0));
    }

    /**
     * Same check as matchesStringArray, but against Color2, cached in colorClass.
     */
    public boolean matchesColorArray(TypeInfo type0)
    {
        Class t0 = colorClass;
        if (t0 == null)
        {
            t0 = new Color2[0].getClass().getComponentType();
            colorClass = t0;
        }
        return type0.isAssignableFrom(ClassUtil.typeOf(t0));
    }

    /**
     * Parses a color from a known color name, a hexadecimal value ("#..." or "0x...")
     * or a list of components separated by the culture's list separator.
     */
    static Color2 parseColor(String s, CultureInfo culture)
    {
        // The culture's list separator decides both whether hex is tried and how components are
        // split, so a null culture falls back to the invariant one.
        if (culture == null)
        {
            culture = CultureInfo.getInvariantCulture();
        }
        s = StringHelper.trim(s);
        // Blank or whitespace-only input yields a copy of Empty rather than an error.
        if (s.length() == 0)
            return Color2.Empty.copy();
        if (Character.isLetter(s.charAt(0)))
        {
            // starts with a letter: treat as a known color name
            int v;
            try
            {
                Class t0 = knownColorIdsClass;
                if (t0 == null)
                {
                    t0 = new KnownColorIds[0].getClass().getComponentType();
                    knownColorIdsClass = t0;
                }
                // A name that is not a KnownColorIds member throws; the message is rethrown with a
                // FormatException2 cause that carries the same text.
                v = (int)EnumBase.parse(t0, s, true);
            }
            catch (RuntimeException e)
            {
                String exceptionMessage = StringHelper.format("Invalid color name '{0}'.", new Object[] { s });
                throw new RuntimeException(exceptionMessage, new FormatException2(exceptionMessage, e));
            }
            return KnownColors.getColor(v);
        }
        Color2 return_value = Color2.Empty.copy();
        String separator = culture.getTextInfo().getListSeparator();
        boolean hasHash = false;

        // Hex is tried only when the separator is absent; for example, "255,0,0" with a comma
        // separator goes straight to component parsing.
        if (s.indexOf(separator) == -1)
        {
            hasHash = s.charAt(0) == 35;
            int skip = hasHash ? 1 : 0;
            boolean hasHex = false;

            // At least two characters must follow the optional '#' before "0x" or "0X" can be
            // recognized; 35, 48, 120 and 88 are the character codes of '#', '0', 'x' and 'X'.
            if (s.length() > skip + 1)
            {
                if (s.charAt(skip) == 48)
                {
                    hasHex = s.charAt(skip + 1) == 120 || s.charAt(skip + 1) == 88;
                    if (hasHex)
                        skip += 2;
                }
            }
            
            if (hasHash || hasHex)
            {
                s = s.substring(skip);
                int v;
                try
                {
                    v = NumberParser.parseInt(s, 515);
                }
                catch (RuntimeException e)
                {
                    String exceptionMessage = StringHelper.format("Invalid Int32 value '{0}'.", new Object[] { s });
                    throw new RuntimeException(exceptionMessage, e);
                }
                // Fewer than six digits, or exactly six after a "#0x" prefix, keeps only the low
                // 24 bits and leaves alpha 0. Otherwise a zero alpha byte is made opaque:
                // "#FF0000" parses to 0x00FF0000 and becomes 0xFFFF0000.
                if (s.length() < 6 || s.length() == 6 && hasHash && hasHex)
                    v &= 0xffffff;
                else if (v >> 24 == 0)
                    v |= -16777216;
                Color2.fromArgb(v).assignTo(return_value);
            }
        }
        // Reached when no hex prefix matched or the separator was present.
        if (return_value.isEmpty())
        {
            String[] components = StringHelper.splitChars(s, separator.toCharArray());
            int[] componentValues = new int[components.length];
            int i = 0;
            while (i < componentValues.length)
            {
                componentValues[i] = NumberParser.parseComponent(components[i], culture);
                i++;
            }
            // One component is a packed ARGB integer, three are red, green and blue, and four
            // start with alpha; any other count, such as two, throws.
            switch (components.length)
            {
                case 1:
                {
                    Color2.fromArgb(componentValues[0]).assignTo(return_value);

                break;
                }
                case 3:
                {
                    Color2.fromRgb(componentValues[0], componentValues[1], componentValues[2]).assignTo(return_value);

                break;
                }
                case 4:
                {
                    Color2.fromArgb(componentValues[0], componentValues[1], componentValues[2], componentValues[3]).assignTo(return_value);

                break;
                }
                default:
            {
                throw new ArgumentOutOfRangeException2(new StringBuffer().append(s).append(" is not a valid color value.").toString());
            }
            }
        }
        // Text written with '#' keeps its plain value, while other results, including "0x" input,
        // are swapped for an equal known color when one exists.
        if (!return_value.isEmpty() && !hasHash)
        {
            // prefer a known color with the same value
            Color2 knownCol = KnownColors.toKnownColor(return_value.copy()).copy();

            if (!knownCol.isEmpty())
                return knownCol;
        }
        return return_value;
    }

    public Object convertFromString(CultureInfo culture, Object instance)
    {
        // Any instance that is not a String is passed on as null.
        return ColorConverter.parseColor(instance instanceof String ? (String)instance : null, culture);
    }

    public Object convertToString(CultureInfo culture, Object instance, TypeInfo type)
    {
        if (instance instanceof Color2)
        {
            Color2 colorInstance = ((Color2)instance).copy();
            Class t0 = stringClass;
            if (t0 == null)
            {
                t0 = new String[0].getClass().getComponentType();
                stringClass = t0;
            }
            if (type.isAssignableFrom(ClassUtil.typeOf(t0)))
            {
                if (Color2.equalsColor(colorInstance, Color2.Empty))
                    return "";
                // Named and system colors are written by name, so they parse back through the
                // known-name branch.
                if (colorInstance.isNamedColor() || colorInstance.isSystemColor())
                    return colorInstance.getName();
                // Like parseColor, a null culture falls back to the invariant culture.
                String cultureListSeparator = (culture == null ? CultureInfo.getInvariantCulture() : culture).getTextInfo().getListSeparator();
                StringBuffer buffer = new StringBuffer();

                // Alpha is written only when the color is not fully opaque. With a comma
                // separator, opaque (10, 20, 30) gives "10, 20, 30", and alpha 128 gives "128, 10,
                // 20, 30".
                if ((colorInstance.getAlpha() & 255) != 255)
                {
                    buffer.append(colorInstance.getAlpha() & 255);
                    buffer.append(cultureListSeparator);
                    buffer.append(" ");
                }
                buffer.append(colorInstance.getRed() & 255);
                buffer.append(cultureListSeparator);
                buffer.append(" ");
                buffer.append(colorInstance.getGreen() & 255);
                buffer.append(cultureListSeparator);
                buffer.append(" ");
                buffer.append(colorInstance.getBlue() & 255);
                return buffer.toString();
            }
        }
        // Reached when the instance is not a Color2, or when the target type is not assignable
        // from String.
        throw new NotSupportedException();
    }

    /**
     * These cached Class objects start null and are filled on first use.
     */
    static Class knownColorIdsClass;

    static Class colorClass;

    static Class stringClass;

    public ColorConverter()
    {
    }
}
