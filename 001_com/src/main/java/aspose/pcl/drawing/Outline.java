package aspose.pcl.drawing;

import aspose.pcl.font2.LayoutMath;
import java.util.HashMap;
import java.util.Map;

/**
 * Defines the dash pattern used to render a line with a specific line style.
 */
public final class Outline
{
    /**
     * defaultPatterns is filled only by the static block. patterns is the mutable registry shared
     * by every Outline, and its entries reference the same arrays.
     */
    private static final Map<Integer, float[]> defaultPatterns = new HashMap<>();
    private static Map<Integer, float[]> patterns = new HashMap<>();

    /**
     * -10 lies outside the accepted styles, so computeValues falls back to { 0 } unless register
     * has been called with 10 or -10.
     */
    private int style = -10;
    private float scale = 4;
    private boolean relative = true;
    private float[] values; // cached scaled pattern

    /**
     * Default dash patterns keyed by line style.
     */
    static
    {
        defaultPatterns.put(-8, new float[] { 25, 10, 0, 10, 10, 10, 0, 10, 25 });
        defaultPatterns.put(-7, new float[] { 35, 10, 0, 10, 0, 10, 35 });
        defaultPatterns.put(-6, new float[] { 25, 10, 10, 10, 10, 10, 25 });
        defaultPatterns.put(-5, new float[] { 35, 10, 10, 10, 35 });
        defaultPatterns.put(-4, new float[] { 40, 10, 0, 10, 40 });
        defaultPatterns.put(-3, new float[] { 35, 30, 35 });
        defaultPatterns.put(-2, new float[] { 25, 50, 25 });
        defaultPatterns.put(-1, new float[] { 0, 100, 0 });
        defaultPatterns.put(0, new float[] { 0 });
        defaultPatterns.put(1, new float[] { 0, 100 });
        defaultPatterns.put(2, new float[] { 50, 50 });
        defaultPatterns.put(3, new float[] { 70, 30 });
        defaultPatterns.put(4, new float[] { 80, 10, 0, 10 });
        defaultPatterns.put(5, new float[] { 70, 10, 10, 10 });
        defaultPatterns.put(6, new float[] { 50, 10, 10, 10, 10, 10 });
        defaultPatterns.put(7, new float[] { 70, 10, 0, 10, 0, 10 });
        defaultPatterns.put(8, new float[] { 50, 10, 0, 10, 10, 10, 0, 10 });
        defaultPatterns.put(99, new float[] { 0 });
        loadDefaults();
    }

    public static void loadDefaults()
    {
        patterns.putAll(defaultPatterns);
    }

    public static void register(int style, float[] pattern)
    {
        // Style 99 can never be replaced or restored. Registering one sign replaces both, so
        // register(-3, p) changes styles 3 and -3.
        if (style!=99)
        {
            int s = Math.abs(style);
            patterns.put(s, pattern);
            patterns.put(-s, pattern);
        }
    }

    public static void restoreDefault(int style)
    {
        if (style!=99)
        {
            int s = Math.abs(style);
            // For a style without a default this stores null, which computeValues then treats as {
            // 0 }.
            patterns.put(s, defaultPatterns.get(s));
            patterns.put(-s, defaultPatterns.get(-s));
        }
    }

    /**
     * Creates an outline with the default style.
     */
    public Outline()
    {
    }

    /**
     * Creates an Outline object with the given precomputed pattern values.
     * @param pattern the pattern values
     */
    public Outline(float[] pattern)
    {
        // These values are returned as given until a setter changes scale, mode or style. After
        // that they are recomputed from the style pattern.
        this.values = pattern;
        relative = false;
    }

    /**
     * Creates an outline with the given line style.
     * @param style the line style
     */
    public Outline(int style)
    {
        // Out-of-range styles are ignored, leaving the default -10.
        if ((style > -9 && style < 9) || style == 99) this.style = style;
    }

    /**
     * Creates an Outline object with new line style, scale and mode specified.
     * @param style the line style
     * @param scale the pattern scale
     * @param relative the pattern mode
     */
    private Outline(int style, float scale, boolean relative)
    {
        // For an out-of-range style, the scale and mode also keep their defaults.
        if ((style > -9 && style < 9) || style == 99)
        {
            this.style = style;
            this.scale = scale;
            this.relative = relative;
        }
    }

    /**
     * Set Pattern Scale / percentage
     * @param pScale the pattern scale
     */
    public final void setScale(float pScale)
    {
        // Setting an equal value keeps the cached array.
        if (scale!=pScale) values = null; // force recomputation
        scale = pScale;
    }

    /**
     * Sets the relative value which specifies the mode of pattern.
     * @param pRelative the pattern mode
     */
    public final void setRelative(boolean pRelative)
    {
        if (relative!=pRelative) values = null; // force recomputation
        relative = pRelative;
    }

    /**
     * Returns the values of pattern.
     * @param pMu first scaling argument
     * @param pLu second scaling argument
     * @return the scaled pattern values
     */
    public final float[] computeValues(float pMu, float pLu)
    {
        // The result is cached on first use, so later calls with different pMu or pLu return the
        // same array until a setter clears it.
        if (values == null)
        {
            float[] pattern = patterns.get(style);
            if (pattern == null) pattern = new float[] { 0 };
            values = LayoutMath.scaleArray(pattern, scale, relative, pMu, pLu);
        }
        return values;
    }

    /**
     * Returns the style which specifies the line type of the outline.
     * @return the line style
     */
    public final int getStyle()
    {
        return style;
    }

    /**
     * Sets the style property which specifies the line type of the outline.
     * @param pStyle the line style
     */
    public final void setStyle(int pStyle)
    {
        // The cache is cleared before the range check, so an out-of-range style drops the cache
        // but keeps the old style.
        if (style != pStyle) values = null; // force recomputation
        if ((pStyle > -9 && pStyle < 9) || pStyle == 99) style = pStyle;
    }

    /**
     * Has no effect.
     */
    public final void reserve(int value) {}

    /**
     * Clones this outline object.
     * @return the copy
     */
    @Override
    public final Object clone()
    {
        Outline outline = new Outline(style, scale, relative);
        // The clone shares the cached array with this outline.
        outline.values = values;
        return outline;
    }
}
