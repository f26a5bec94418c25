package aspose.pcl.font;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.TextAttribute;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * The internal PCL font representation
 * based on the AWT font
 */
public final class PclFont
{
    private final Font font;
    private final float lineHeight;

    private final float ascent;

    private final float descent;

    /**
     * Wraps an AWT font and keeps metrics rescaled to the requested size.
     */
    private PclFont(String fontName, float size, int format)
    {
        // A negative size takes the plain constructor, which truncates the size to int and passes
        // the style bits directly.
        if (size < 0)
            font = new Font(fontName, format, (int)size);
        else
        {
            Map<TextAttribute, Object> attributes = new HashMap<>();
            attributes.put(TextAttribute.FAMILY, fontName);
            attributes.put(TextAttribute.SIZE, size);

            // Only exactly BOLD or BOLD|ITALIC sets the weight; any other style bits are ignored.
            if (format == Font.BOLD || format == (Font.BOLD | Font.ITALIC))
                attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
            if (format == Font.ITALIC || format == (Font.BOLD | Font.ITALIC))
                attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
            font = new Font(attributes);
        }
        PclFont pfont = this;

        Font font = pfont.font;
        // The tiny image only supplies a Graphics2D and its render context for measuring.
        BufferedImage bi = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = bi.createGraphics();

        Rectangle2D charBounds = font.getMaxCharBounds(g.getFontRenderContext());

        // Rescales so that the maximum character height equals size, e.g. height 18 at size 12
        // gives scale 1.5.
        float scale = (float) charBounds.getHeight() / size;

        FontMetrics metrics = g.getFontMetrics(font);
        // With scale 1.5, a metric height of 16 becomes a line height of about 10.67.
        lineHeight = metrics.getHeight() / scale;
        ascent = metrics.getAscent() / scale;
        descent = metrics.getDescent() / scale;
    }

    /**
     * Get the PCL font name
     */
    public final String getName()
    {
        return font.getName();
    }

    /**
     * Get the PCL font size
     */
    public final float getSize()
    {
        return font.getSize2D();
    }

    /**
     * Get the PCL font style
     */
    public final int getStyle()
    {
        return font.getStyle();
    }

    /**
     * Check the PCL font is bold
     */
    public final boolean isBold()
    {
        return font.isBold();
    }

    /**
     * Check the PCL font is italic
     */
    public final boolean isItalic()
    {
        return font.isItalic();
    }

    /**
     * Get the PCL line height
     */
    public final float getLineHeight()
    {
        return lineHeight;
    }

    /**
     * Get the PCL ascent
     */
    public final float getAscent()
    {
        return ascent;
    }

    /**
     * Get the PCL descent
     */
    public final float getDescent()
    {
        return descent;
    }

    /**
     * Get the AWT font
     */
    public final Font getFont()
    {
        return font;
    }

    private static final Hashtable<Integer, PclFont> cache = new Hashtable();

    /**
     * Get the instance of the PCL Font
     *
     * @param fontName font name
     * @param size font size
     * @param format font format
     */
    public static PclFont getInstance(String fontName, float size, int format)
    {
        // Combines name, size and style into one key; fontName must not be null or hashCode
        // throws.
        Integer code = fontName.hashCode() ^ Float.valueOf(size).hashCode() ^ format;

        PclFont instance;
        // Holding the lock across get and put stops two threads from building separate fonts for
        // the same key.
        synchronized (cache)
        {
            instance = cache.get(code);
            if (instance == null)
            {
                instance = new PclFont(fontName, size, format);
                cache.put(code, instance);
            }
        }

        return instance;
    }
}
