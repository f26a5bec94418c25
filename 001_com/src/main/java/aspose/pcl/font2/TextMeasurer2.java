/*
 * Measures the bounds of a string for a font description with AWT, using the graphics of a small
 * offscreen image that carries the desktop's font rendering hints. Soft fonts measure as empty.
 * Fixed-pitch and Wingdings fonts measure as a row of maximal character boxes. Other fonts go
 * through FontMetrics cached on the font description.
 */
package aspose.pcl.font2;

import aspose.pcl.document.FontInfo2;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Map;

public final class TextMeasurer2 {
    private Graphics2D graphics;

    private BufferedImage image = new BufferedImage(2, 2, 7);

    private FontRenderContext fontRenderContext;

    /**
     * Adds the hints before the FontRenderContext is read, so the context reflects them.
     */
    public TextMeasurer2() {
        this.graphics = this.image.createGraphics();
        Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
        Map desktopProperty;
        if ((desktopProperty = (Map) defaultToolkit.getDesktopProperty("awt.font.desktophints")) != null)
            this.graphics.addRenderingHints(desktopProperty);
        this.fontRenderContext = this.graphics.getFontRenderContext();
    }

    @Override
    protected final void finalize() {
        if (this.image != null)
            this.image = null;
        if (this.graphics != null)
            this.graphics = null;
    }

    public final FontMetrics fontMetrics(Font font) {
        return this.graphics.getFontMetrics(font);
    }

    /**
     * Example for fixed pitch: five characters with a maximum box 10 wide give width 50;
     * s.length() counts UTF-16 units.
     */
    public final Rectangle2D measureText(String s, FontInfo2 fontInfo2) {
        if (fontInfo2.isFromSoftFont())
            return new Rectangle2D.Float();
        Font awtFont = fontInfo2.getGlyphFont().getAwtFont();
        if (fontInfo2.isFixedPitch() || awtFont.getFontName().contains("Wingdings")) {
            float w = s.length() * (float) awtFont.getMaxCharBounds(this.fontRenderContext).getWidth();
            float h = (float) awtFont.getMaxCharBounds(this.fontRenderContext).getHeight();
            return (Rectangle2D) new Rectangle2D.Float(0.0F, 0.0F, w, h);
        }
        if (fontInfo2.getMetrics() == null)
            fontInfo2.setMetrics(fontMetrics(fontInfo2.getGlyphFont().getAwtFont()));
        Rectangle2D stringBounds;
        return stringBounds = fontInfo2.getMetrics().getStringBounds(s, this.graphics);
    }
}
