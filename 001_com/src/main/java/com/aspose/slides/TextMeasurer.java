/*
 * Measures the pixel width and height of text from AWT font metrics, using a small offscreen
 * grayscale image only to obtain a Graphics context. One lazily created shared instance serves
 * callers. Multi-line text is as tall as its line count times the font height and as wide as its
 * widest line; null text measures 0 by 0.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.SizeF;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

class TextMeasurer {
    private BufferedImage image = null;
    private Graphics graphics = null;
    private static TextMeasurer instance = null;

    public TextMeasurer() {
        // The image's size does not affect measurement; it only supplies the Graphics that font
        // metrics come from.
        image = new BufferedImage(10, 10, BufferedImage.TYPE_BYTE_GRAY);
        graphics = image.getGraphics();
    }

    public static TextMeasurer getInstance() {
        if (null == instance) {
            instance = new TextMeasurer();
        }

        return instance;
    }

    public SizeF measureText(String text, FontDescriptor desc) {
        FontMetrics metrics = this.graphics.getFontMetrics(desc.getFont());
        int width = 0;
        int height = 0;
        // Null or single-line text takes this branch; for example "abc" gives the width of "abc"
        // and one font height.
        if (null == text || text.indexOf('\n') == -1) {
            if (null != text) {
                width = metrics.stringWidth(text);
                height = metrics.getHeight();
            }
        } else {
            if (null != text) {
                // String.split drops trailing empty strings, so "a\n" counts as one line while
                // "a\n\nb" counts as three.
                String[] parts = text.split("\n");

                // each line adds one font height
                for (int i = 0; i != parts.length; ++i) {
                    height += metrics.getHeight();
                    width = Math.max(width, metrics.stringWidth(parts[i]));
                }
            }
        }

        return new SizeF(width, height);
    }
}
