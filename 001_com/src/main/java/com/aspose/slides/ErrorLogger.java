package com.aspose.slides;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.interop.bridge.system.runtime.core.boxing.primitives.LongKeys;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.ResultObject;
import com.aspose.slides.runtime.system.drawing.Bitmap;
import com.aspose.slides.runtime.system.drawing.Color;
import com.aspose.slides.runtime.system.drawing.Image;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.reflection.BindingFlags;
import com.aspose.slides.runtime.system.text.PathBuilder;

import java.lang.reflect.Array;

class ErrorLogger
{
    /**
     * Unlike ==, two NaN values count as equal here; infinities match only when they have the same
     * sign, and all other values fall through to ==, so 0.0f and -0.0f are equal.
     */
    static boolean floatEquals(float a, float b)
    {
        boolean aIsNaN = FloatUtil.isNaN(a);
        boolean bIsNaN = FloatUtil.isNaN(b);
        if (aIsNaN != bIsNaN)
            return false;
        if (aIsNaN)
            return true;

        boolean aIsInfinity = FloatUtil.isInfinity(a);
        boolean bIsInfinity = FloatUtil.isInfinity(b);
        if (aIsInfinity != bIsInfinity)
            return false;
        if (aIsInfinity)
            return (a < 0) == (b < 0);
        return a == b;
    }

    /**
     * Applies the same rules as floatEquals, for doubles.
     */
    static boolean doubleEquals(double a, double b)
    {
        boolean aIsNaN = DoubleUtil.isNaN(a);
        boolean bIsNaN = DoubleUtil.isNaN(b);
        if (aIsNaN != bIsNaN)
            return false;
        if (aIsNaN)
            return true;

        boolean aIsInfinity = DoubleUtil.isInfinity(a);
        boolean bIsInfinity = DoubleUtil.isInfinity(b);
        if (aIsInfinity != bIsInfinity)
            return false;
        if (aIsInfinity)
            return (a < 0) == (b < 0);
        return a == b;
    }

    /**
     * The lower bound is tested first, so with min 10 and max 5 a value of 7 returns 10 and a
     * value of 12 returns 5; the float and double versions behave the same way.
     */
    static int clampInt(int v, int min, int max)
    {
        if (v < min)
            v = min;
        else if (v > max)
            v = max;
        return v;
    }

    static float clampFloat(float v, float min, float max)
    {
        if (v < min)
            v = min;
        else if (v > max)
            v = max;
        return v;
    }

    static double clampDouble(double v, double min, double max)
    {
        if (v < min)
            v = min;
        else if (v > max)
            v = max;
        return v;
    }

    /**
     * Reads red from the low byte, green from the next byte and blue from the third, ignoring
     * higher bits: 0x00FF8040 gives red 0x40, green 0x80 and blue 0xFF.
     */
    static Color colorFromLong(long argb)
    {
        int r = (int)                       ((0xFFFFFFFFL & argb) & 0xFF);
        int g = (int)                       ((0xFFFFFFFFL & (0xFFFFFFFFL & argb) >> 8) & 0xFF);
        int b = (int)                       ((0xFFFFFFFFL & (0xFFFFFFFFL & argb) >> 16) & 0xFF);
        return Color.fromRgb(r, g, b);
    }

    /**
     * Uses the same byte layout as colorFromLong, with alpha supplied separately.
     */
    static Color colorFromLongWithAlpha(int a, long argb)
    {
        int r = (int)                       ((0xFFFFFFFFL & argb) & 0xFF);
        int g = (int)                       ((0xFFFFFFFFL & (0xFFFFFFFFL & argb) >> 8) & 0xFF);
        int b = (int)                       ((0xFFFFFFFFL & (0xFFFFFFFFL & argb) >> 16) & 0xFF);
        return Color.fromArgb(a, r, g, b);
    }

    /**
     * Packs red into bits 16 to 23 and blue into the low byte, the opposite byte order to
     * colorFromLong; red 0x40, green 0x80 and blue 0xFF give 0x4080FF.
     */
    static long colorToLong(Color color)
    {
        return 
        (0xFFFFFFFFL & (long)(color.getRed() & 0xFF) << 16) | 
        (0xFFFFFFFFL & (long)(color.getGreen() & 0xFF) << 8) | 
        (0xFFFFFFFFL & (long)(color.getBlue() & 0xFF));
    }

    /**
     * Scales alpha from 0..255 to 0..65536 with rounding: 255 gives 65536 and 128 gives 32897.
     */
    static long alphaToFixed(Color color)
    {
        return (long)((color.getAlpha() & 0xFF) * 65536.0f / 255.0f + 0.5);
    }

    /**
     * Inverse of alphaToFixed: 32897 gives 128 and 65536 gives 255.
     */
    static int fixedToAlpha(long alpha)
    {
        return (int)(alpha * 255.0f / 65536.0f + 0.5);
    }

    /**
     * XORs each byte with the low 8 bits of its index squared: index 3 uses 9, and index 16 uses 0
     * because 256 is cut to one byte. Applying the method twice restores the input.
     */
    static byte[] mixBytes(byte[] bytes)
    {
        byte[] newBytes = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++)
            newBytes[i] = (byte)((0xFF & bytes[i]) ^ (i * i));
        return newBytes;
    }

    static void fillBytes(byte[] array, byte value)
    {
        for (int i = 0; i < array.length; i++)
            array[i] = value;
    }

    static void fillInts(int[] array, int value)
    {
        for (int i = 0; i < array.length; i++)
            array[i] = value;
    }

    /**
     * Returns the ResultObject's error message, not a URL, when parsing fails, and returns the
     * unchanged path if a ComparerException is thrown.
     */
    static String encodeUrl(String path)
    {
        String query = path;

        try
        {
            ResultObject result = new ResultObject(path);
            if (!result.isSuccess())
                return result.getErrorMessage();
            PathBuilder b = new PathBuilder("file:///");
            String localPath = result.getPath();
            for (int i = 0, ln = localPath.length(); i < ln; i++)
            {
                char ch = localPath.charAt(i);
                // The 0x80 check keeps the index inside needsEscape; characters at or above 0x80,
                // and any unflagged ASCII character, are appended unchanged.
                if ((0xFFFFFFFFL & ch) < 0x80 && needsEscape[ch])
                    b.appendFormat("%{0:x2}", new Object[] { LongKeys.keyOf(ch) });
                else
                    b.appendChar(ch);
            }

            return b.toString();
        }
        catch (ComparerException e)
        {
            ignoreException(e);
        }

        return path;
    }

    /**
     * Each index must be below length, or the store throws ArrayIndexOutOfBoundsException;
     * repeated indexes are harmless.
     */
    private static boolean[] createFlagTable(int length, int... indexes)
    {
        boolean[] flags = new boolean[length];
        for (int i = 0; i < indexes.length; i++)
            flags[indexes[i]] = true;
        return flags;
    }

    /**
     * Has 0x80 entries, one per ASCII code, so only ASCII characters can be flagged; letters,
     * digits and '/' stay false.
     */
    private static final boolean[] needsEscape = createFlagTable(
        0x80,
        0x20, // ' '
        0x23, // '#'
        0x25, // '%'
        0x26, // '&'
        0x5B, // '['
        0x5D, // ']'
        0x5E, // '^'
        0x60, // '`'
        0x7B, // '{'
        0x7D, // '}'
        0x7F  // DEL
        );

    /**
     * Each element is both the key and the value in the Hashtable.
     */
    static IDictionary createSet(Object[] elements)
    {
        IDictionary set = new Hashtable();
        for (int i = 0; i < elements.length; i++)
            set.addItem(elements[i], elements[i]);
        return set;
    }
    
    /**
     * Both arrays must be non-null; a length mismatch returns false before any byte is compared.
     */
    static boolean arraysEqual(byte[] lhv, byte[] rhv)
    {
        if (lhv.length != rhv.length)
            return false;
        for (int i = 0; i < lhv.length; i++)
        {
            if (lhv[i] != rhv[i])
                return false;
        }
        return true;
    }

    static void ignoreException(Exception e)
    {
    }

    /**
     * Searches only from startIndex to startIndex + count, clipped to the array end, and stops
     * where the whole prefix still fits: length 10, start 2, count 20 and a 3-byte prefix test
     * starts 2 through 7. An empty prefix matches at startIndex when that is within range; no
     * match returns -1.
     */
    static int indexOfBytes(byte[] list, int startIndex, int count, byte[] prefix)
    {
        int sup = startIndex + count;
        if (list.length < sup)
            sup = list.length;

        sup -= prefix.length;
        for (int i = startIndex; i <= sup; i++)
        {
            int j = 0;
            for (; j < prefix.length && list[i + j] == prefix[j]; j++)
            {
            }

            if (j == prefix.length)
                return i;
        }

        return -1;
    }

    private static final String texturePath = "com/aspose/slides/resources/textures/";
    private static final String patternPath = "com/aspose/slides/resources/patterns/";

    /**
     * Only the name "White Dot" maps to a .bmp resource; every other name is looked up as a .jpg
     * under texturePath.
     */
    static Bitmap loadTexture(String name)
    {
        String extension = "White Dot".equals(name) ? ".bmp" : ".jpg";
        Bitmap textureImage =
            new Bitmap(
                Image.fromStream(
                    BindingFlags.getResourceLoader().openResource(texturePath + name + extension)
                    )
                );
        return textureImage;
    }

    /**
     * Copies the .dib resource in 256-byte chunks until read returns zero or less; the finally
     * block closes the stream even if reading throws.
     */
    static byte[] loadPattern(String name)
    {
        Stream s = BindingFlags.getResourceLoader().openResource(patternPath + name + ".dib");
        try
        {
            ByteBuffer2 bb = new ByteBuffer2();
            byte[] buf = new byte[256];
            int size;
            while ((size = s.read(buf, 0, buf.length)) > 0)
                bb.write(buf, 0, size);
            return bb.toByteArray();
        }
        finally
        {
            s.close();
        }
    }

    /**
     * Reads the .guid resource the same way as loadPattern and builds a Guid from all of its
     * bytes.
     */
    static Guid loadPatternGuid(String name)
    {
        Stream s = BindingFlags.getResourceLoader().openResource(patternPath + name + ".guid");
        try
        {
            ByteBuffer2 bb = new ByteBuffer2();
            byte[] buf = new byte[256];
            int size;
            while ((size = s.read(buf, 0, buf.length)) > 0)
                bb.write(buf, 0, size);
            return new Guid(bb.toByteArray());
        }
        finally
        {
            s.close();
        }
    }
	
	/**
	 * Creates an array of clazz and fills each slot with a new no-argument instance when clazz is
	 * ChartComponent or a subtype; any reflection failure is rethrown wrapped in a
	 * RuntimeException.
	 */
	public static <T> T[] newArray(Class<T> clazz, int length) 
	{
        T[] array = (T[]) Array.newInstance(clazz, length);
        for ( int i = 0; i < array.length; i++ )
        {
            T v = null; 
            try
            {
            	// The component type of a ChartComponent[] is ChartComponent itself; it is looked
            	// up once and cached in componentClass.
            	final Class cc = componentClass==null 
            		? (componentClass = new ChartComponent[0].getClass().getComponentType()) 
            		: (componentClass);
            	if ( cc.isAssignableFrom( clazz ) ) 
            	{
            		// Only component types get an instance; other slots stay null.
                	v = clazz.newInstance();
            	}
            }
            catch (Exception e) 
            {
                throw new RuntimeException(e);
            }
            array[i] = v;
        }
        return array;
    }
	/**
	 * Stays null until the first newArray call stores ChartComponent's Class here.
	 */
	static Class componentClass;
}
