/* Stand-in for com.aspose.ms.System.Drawing.Graphics (outside runtime helper): draws on an Image through
   java.awt.Graphics2D: images, text, filled rectangles, transforms and quality hints. Mode codes: smoothing 2/4 antialias,
   interpolation 2/3/7 bilinear/bicubic/high-quality bicubic, 5 nearest neighbour. */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.Disposable;

import java.awt.AlphaComposite;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Wraps the Graphics2D of an image's BufferedImage, turning mode codes into Java2D rendering hints
 * and drawing text line by line with the font metrics.
 */
public final class Graphics implements Disposable {
    private final Graphics2D g;
    private final int width;
    private final int height;

    private Graphics(Graphics2D g, int width, int height) {
        this.g = g;
        this.width = width;
        this.height = height;
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public static Graphics fromImage(Image image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        BufferedImage b = image.toBufferedImage();
        return new Graphics(b.createGraphics(), b.getWidth(), b.getHeight());
    }

    public Graphics2D getNativeObject() {
        return (Graphics2D) g.create();
    }

    /** The drawing area in the current (untransformed) coordinates: the whole image. */
    public RectangleF getVisibleClipBounds() {
        // Ignores any clip and gives the whole image mapped back through the inverse transform,
        // where System.Drawing intersects the clip region; a singular transform gives the plain
        // image size.
        try {
            Rectangle2D r = g.getTransform().createInverse().createTransformedShape(new Rectangle2D.Float(0, 0, width, height)).getBounds2D();
            return new RectangleF((float) r.getX(), (float) r.getY(), (float) r.getWidth(), (float) r.getHeight());
        } catch (java.awt.geom.NoninvertibleTransformException e) {
            return new RectangleF(0, 0, width, height);
        }
    }

    public void setCompositingMode(int mode) {
        g.setComposite(mode == 1 ? AlphaComposite.Src : AlphaComposite.SrcOver);
    }

    public void setCompositingQuality(int quality) {
        g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
                quality == 1 ? RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED : RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
    }

    /**
     * Java2D has three interpolation hints, so modes 1, 3 and 6 all draw bilinear, 5 draws nearest
     * neighbour, and every other code draws bicubic.
     */
    public void setInterpolationMode(int mode) {
        Object hint;
        switch (mode) {
            case 5:
                hint = RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
                break;
            case 1:
            case 3:
            case 6:
                hint = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
                break;
            default:
                hint = RenderingHints.VALUE_INTERPOLATION_BICUBIC;
                break;
        }
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
    }

    public void setPixelOffsetMode(int mode) {
        g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                mode == 2 || mode == 4 ? RenderingHints.VALUE_STROKE_PURE : RenderingHints.VALUE_STROKE_DEFAULT);
    }

    public void setSmoothingMode(int mode) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                mode == 2 || mode == 4 ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    public void translateTransform(float dx, float dy) {
        g.translate(dx, dy);
    }

    /** Rotates by angle degrees (clockwise on the screen). */
    public void rotateTransform(float angle) {
        g.rotate(Math.toRadians(angle));
    }

    /** The current transform, to be put back by restore. */
    public AffineTransform save() {
        return g.getTransform();
    }

    public void drawImage(Image image, int x, int y) {
        g.drawImage(image.toBufferedImage(), x, y, null);
    }

    /**
     * srcUnit is ignored; source coordinates are always pixels.
     */
    public void drawImage(Image image, Rectangle destRect, Rectangle srcRect, int srcUnit) {
        drawImage(image, destRect, srcRect.getX(), srcRect.getY(), srcRect.getWidth(), srcRect.getHeight(), srcUnit);
    }

    public void drawImage(Image image, Rectangle destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit) {
        g.drawImage(image.toBufferedImage(), destRect.getX(), destRect.getY(), destRect.getX() + destRect.getWidth(),
                destRect.getY() + destRect.getHeight(), srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
    }

    public void fillRectangle(SolidBrush brush, RectangleF rect) {
        g.setPaint(brush.getPaint());
        g.fill(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
    }

    /** Draws the text with its top-left corner at the point. */
    public void drawString(String s, Font font, SolidBrush brush, PointF point) {
        g.setPaint(brush.getPaint());
        g.setFont(font.toAwtFont());
        FontMetrics fm = g.getFontMetrics();
        float y = point.getY() + fm.getAscent();
        for (String line : s.split("\r?\n", -1)) {
            g.drawString(line, point.getX(), y);
            y += fm.getHeight();
        }
    }

    /** Draws the text from the top of the rectangle, one line per line of text, aligned as the format says (0 near, 1 center, 2 far). */
    public void drawString(String s, Font font, SolidBrush brush, RectangleF layout, StringFormat format) {
        g.setPaint(brush.getPaint());
        g.setFont(font.toAwtFont());
        FontMetrics fm = g.getFontMetrics();
        // Unlike System.Drawing, lines are neither wrapped nor clipped to the rectangle, and its
        // height and the vertical alignment are ignored.
        String[] lines = s.split("\r?\n", -1);
        int alignment = format == null ? 0 : format.getAlignment();
        float y = layout.getY();
        for (String line : lines) {
            float w = (float) fm.getStringBounds(line, g).getWidth();
            float x = layout.getX() + (alignment == 1 ? (layout.getWidth() - w) / 2 : alignment == 2 ? layout.getWidth() - w : 0);
            g.drawString(line, x, y + fm.getAscent());
            y += fm.getHeight();
        }
    }

    /** The size the text takes when drawn in the font: the widest line by the line count times the line height. */
    public SizeF measureString(String text, Font font) {
        FontRenderContext frc = g.getFontRenderContext();
        FontMetrics fm = g.getFontMetrics(font.toAwtFont());
        float w = 0;
        String[] lines = text.split("\r?\n", -1);
        for (String line : lines) {
            if (!line.isEmpty()) {
                w = Math.max(w, new TextLayout(line, font.toAwtFont(), frc).getAdvance());
            }
        }
        return new SizeF(w, lines.length * fm.getHeight());
    }

    public void dispose() {
        g.dispose();
    }
}
