/*
 * Builds an AWT TexturePaint from a cropped copy of a Bitmap region and serves it as this brush's
 * paint. Every public constructor ends in the private four-argument one, which checks the image,
 * bounds and wrap mode, crops and copies the pixels into image, then calls buildTexture to make
 * the paint from that image or a mirrored copy, and applyAttributes to adjust the paint's pixels
 * from an optional FrameData. setWrapMode rebuilds the paint; createContext renders a transformed
 * copy for wrap mode 4 and otherwise defers to Brush. Once disposed, the members that call
 * checkNotDisposed throw.
 */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.EnumHelper;
import com.aspose.ms.System.OutOfMemoryException;
import com.aspose.ms.System.ComponentModel.InvalidEnumArgumentException;
import com.aspose.ms.System.Drawing.Imaging.ColorAdjustment;
import com.aspose.ms.System.Drawing.Imaging.FrameData;
import com.aspose.ms.System.Drawing.brushes.Matrix;
import com.aspose.ms.System.Drawing.brushes.WrapMode;

import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.image.ColorModel;

/**
 * Brush that tiles a copy of the part of an image inside the given bounds. The AWT TexturePaint is
 * built in the constructor and rebuilt when the wrap mode changes.
 */
public final class TextureBrush extends Brush
{
    /**
     * Replaced by each buildTexture call and set to null by dispose.
     */
    private TexturePaint texture;
    /**
     * Final, so constructors copy into it; it holds the region's position and size, and wrapImage
     * takes its width and height from it.
     */
    private final RectangleF bounds = new RectangleF();

    /**
     * Returns the live paint, not a copy; applyAttributes writes into this paint's image.
     */
    @Override
    public final java.awt.Paint getPaint()
    {
        checkNotDisposed();
        return this.texture;
    }

    private ImageBase image = null;
    private int wrapMode;
    private FrameData attributes = null;

    /**
     * Initializes a new instance of the TextureBrush class with the specified image.
     * @param image
     */
    public TextureBrush(ImageBase image)
    {
        // Wrap mode 0 and bounds covering the whole image.
        this(image, 0);
    }

    /**
     * Checks for null itself because it runs inside this(...) arguments, before the main
     * constructor's own null check.
     */
    private static RectangleF createBounds(ImageBase image)
    {
        if (image == null)
        {
            throw new ArgumentNullException2("image");
        }
        return new RectangleF(0f, 0f, image.getWidth(), image.getHeight());
    }
    /**
     * Initializes a new instance of the TextureBrush class with the specified image
     * and wrap mode.
     * @param image
     * @param wrapMode
     */
    public TextureBrush(ImageBase image, int wrapMode)
    {
        this(image, wrapMode, createBounds(image));
    }

    /**
     * Initializes a new instance of the TextureBrush class with the specified image
     * object and the bounds of an image
     * @param image
     * @param dstRect
     * @param attributes
     */
    public TextureBrush(ImageBase image, RectangleF dstRect, FrameData attributes)
    {
        // Wrap mode 4 when attributes are given, 0 otherwise.
        this(image, (attributes != null ? 4 : 0), dstRect.copy(), attributes);
    }

    /**
     * Initializes a new instance of the TextureBrush class with the specified image and
     * bounding rectangle.
     * @param image
     * @param wrapMode
     * @param dstRect
     */
    public TextureBrush(ImageBase image, int wrapMode, RectangleI dstRect)
    {
        // Converts the integer rectangle to float bounds.
        this(image, wrapMode, new RectangleF(dstRect.getLeft(), dstRect.getTop(), dstRect.getWidth(), dstRect.getHeight()));
    }

    private TextureBrush(ImageBase image, int wrapMode, RectangleF bounds)
    {
        this(image, wrapMode, bounds, null);
    }

    private TextureBrush(ImageBase image, int wrapMode, RectangleF bounds, FrameData attributes)
    {
        super();
        if (image == null)
        {
            throw new ArgumentNullException2("image");
        }

        if (bounds == null)
        {
            throw new ArgumentNullException2("image");
        }

        // Bounds must be non-empty and lie inside the image: for a 100 by 50 image, bounds (90, 0,
        // 20, 10) reach x = 110 and throw.
        if (bounds.isEmpty() || !createBounds(image).contains(bounds))
        {
            throw new OutOfMemoryException("Out of memory");
        }

        // Checked after the bounds, so a bad rectangle is reported before a bad wrap mode.
        if (EnumHelper.isDefined(WrapMode.class, wrapMode) == false)
        {
            throw new InvalidEnumArgumentException("wrapMode");
        }

        bounds.copyTo(this.bounds);
        // The image must be a Bitmap; any other ImageBase fails this cast.
        this.image = ((Bitmap) image)
            .cropRegion(RectangleI.fromRectangleF(bounds));

        // With a null destination the filter allocates a new BufferedImage, so the identity
        // bilinear op yields a separate copy of the cropped pixels, wrapped in a Bitmap with the
        // source image's raw format.
        java.awt.image.AffineTransformOp op = new java.awt.image.AffineTransformOp(new java.awt.geom.AffineTransform(), java.awt.image.AffineTransformOp.TYPE_BILINEAR);
        java.awt.image.BufferedImage filtered = op.filter(((Bitmap) this.image).getImage(), null);
        this.image = new Bitmap(filtered, image.getRawFormat());

        // Both fields must be set before buildTexture reads wrapMode and applyAttributes reads
        // attributes and the new texture.
        this.wrapMode = wrapMode;
        this.attributes = attributes;
        buildTexture();
        applyAttributes();
    }

    private void buildTexture()
    {
        // the stored image stays unwrapped; only the paint uses the wrapped copy
        ImageBase textureImage = this.wrapMode != 0
            ? wrapImage(this.image, this.wrapMode, this.bounds)
            : this.image;

        // The anchor rectangle starts at the origin and matches the image size, so one texture
        // pixel maps to one user unit: bounds 10 by 8 in wrap mode 1 give a 20 by 8 anchor.
        texture = new TexturePaint((java.awt.image.BufferedImage) textureImage.frames.getCurrentFrame().image,
            new java.awt.geom.Rectangle2D.Double(0, 0, textureImage.getWidth(), textureImage.getHeight()));
    }

    private void applyAttributes()
    {
        if (this.attributes == null || texture == null || texture.getImage() == null)
        {
            return;
        }

        // Only frame entry 1 is read; a missing entry or a missing source leaves the pixels
        // untouched.
        FrameData.FrameEntry fe = this.attributes.getFrame(1);
        if (fe == null)
        {
            return;
        }

        ColorAdjustment source = fe.source;
        if (source == null)
        {
            return;
        }

        // Only the paint's image is modified. In wrap modes 1-3 it is a wrapped copy, so this.image
        // keeps the unadjusted pixels; otherwise it is this.image itself.
        java.awt.image.BufferedImage source2 = this.texture.getImage();
        for (int x = 0; x < source2.getWidth(); x++)
        {
            for (int y = 0; y < source2.getHeight(); y++)
            {
                int rgb = this.texture.getImage().getRGB(x, y);
                // The unsigned shift gives alpha as 0–255 without a mask.
                int alpha = rgb >>> 24;
                int red = (rgb >> 16) & 0xFF;
                int green = (rgb >> 8) & 0xFF;
                int blue = rgb & 0xFF;
                // Each channel is multiplied by the absolute scale and clamped to 255, then the
                // absolute offset is added and clamped again: red 200 at scale 1.5 gives 300,
                // clamped to 255; red 100 at scale 0.5 with offset -20 gives 50, then 70.
                red = (int) (Math.abs(source.redScale) * red > 255.0F ? 255.0F : red * Math.abs(source.redScale));
                green = (int) (Math.abs(source.greenScale) * green > 255.0F ? 255.0F : green * Math.abs(source.greenScale));
                blue = (int) (Math.abs(source.blueScale) * blue > 255.0F ? 255.0F : blue * Math.abs(source.blueScale));
                alpha = (int) (Math.abs(source.alphaScale) * alpha > 255.0F ? 255.0F : alpha * Math.abs(source.alphaScale));
                red = (int) (Math.abs(source.redOffset) + red > 255.0F ? 255.0F : red + Math.abs(source.redOffset));
                green = (int) (Math.abs(source.greenOffset) + green > 255.0F ? 255.0F : green + Math.abs(source.greenOffset));
                blue = (int) (Math.abs(source.blueOffset) + blue > 255.0F ? 255.0F : blue + Math.abs(source.blueOffset));
                alpha = (int) (Math.abs(source.alphaOffset) + alpha > 255.0F ? 255.0F : alpha + Math.abs(source.alphaOffset));
                // The alpha variable is reused to hold the repacked ARGB pixel.
                alpha = ((alpha & 0xFF) << 24) |
                        ((red & 0xFF) << 16) |
                        ((green & 0xFF) << 8) |
                        (blue & 0xFF);
                this.texture.getImage().setRGB(x, y, alpha);
            }
        }
    }

    /**
     * Returns the input image itself for wrap modes other than 1, 2 and 3. Bound sizes are
     * truncated to int, and a dimension of 1 is neither doubled nor mirrored.
     */
    public static ImageBase wrapImage(ImageBase image, int wrapMode, RectangleF bounds)
    {
        ImageBase wrappedImage = image;
        int width = (int) bounds.getWidth();
        int height = (int) bounds.getHeight();
        AwtGraphics g = null;
        switch (wrapMode)
        {
            case 1: // flip horizontally
                // Bounds 10 wide give a 20-wide bitmap; the original fills the left half.
                width = (width != 1) ? (width << 1) : width;
                wrappedImage = new Bitmap(width, height);
                g = AwtGraphics.create(wrappedImage);

                g.drawImageTransform(image, new Matrix());
                if (width != 1)
                {
                    // The mirror translated by the doubled width lands in the right half, and it
                    // is drawn once more one pixel further left.
                    g.drawImageTransform(image, new Matrix(-1f, 0f, 0f, 1f, width, 0f));
                    g.drawImageTransform(image, new Matrix(-1f, 0f, 0f, 1f, width - 1, 0f));
                }

                break;
            case 2: // flip vertically

                // Same scheme as mode 1 on the vertical axis: 8 high becomes 16, and the flipped
                // copy fills the lower half.
                height = (height != 1) ? (height << 1) : height;
                wrappedImage = new Bitmap(width, height);
                g = AwtGraphics.create(wrappedImage);

                g.drawImageTransform(image, new Matrix());
                if (height != 1)
                {
                    g.drawImageTransform(image, new Matrix(1f, 0f, 0f, -1f, 0f, height));
                    g.drawImageTransform(image, new Matrix(1f, 0f, 0f, -1f, 0f, height - 1));
                }

                break;
            case 3: // flip both ways

                width = (width != 1) ? (width << 1) : width;
                height = (height != 1) ? (height << 1) : height;
                wrappedImage = new Bitmap(width, height);
                g = AwtGraphics.create(wrappedImage);

                g.drawImageTransform(image, new Matrix());
                if (width != 1)
                {
                    g.drawImageTransform(image, new Matrix(-1f, 0f, 0f, 1f, width, 0f));
                    g.drawImageTransform(image, new Matrix(-1f, 0f, 0f, 1f, width - 1, 0f));
                }

                if (height != 1)
                {
                    g.drawImageTransform(image, new Matrix(1f, 0f, 0f, -1f, 0f, height));
                    g.drawImageTransform(image, new Matrix(1f, 0f, 0f, -1f, 0f, height - 1));
                }

                if (width != 1 && height != 1)
                {
                    // With both axes doubled, the copy flipped both ways fills the far corner
                    // quadrant, again drawn twice one pixel apart.
                    g.drawImageTransform(image, new Matrix(-1f, 0f, 0f, -1f, width, height));
                    g.drawImageTransform(image, new Matrix(-1f, 0f, 0f, -1f, width - 1, height - 1));
                }

                break;
        }

        return wrappedImage;
    }

    @Override
    public java.awt.PaintContext createContext(ColorModel cm, java.awt.Rectangle deviceBounds, java.awt.geom.Rectangle2D userBounds, AffineTransform xform, RenderingHints hints)
    {
        // Draws the brush's image through the device transform into a bitmap reaching the user
        // bounds' maximum corner, then wraps it in a temporary brush. Its context takes an
        // identity transform because the transform is already drawn into the pixels.
        if (getWrapMode() == 4)
        {
            Matrix origin = matrix.copy();
            if (origin.isInvertible())
            {
                Matrix.concatenate(xform, matrix.copy().getTransform(), 1);
            }

            Bitmap brushImg = new Bitmap((int) userBounds.getMaxX(), (int) userBounds.getMaxY());
            AwtGraphics g = AwtGraphics.create(brushImg);
            g.drawImageTransform(getImage(), Matrix.wrap(xform));
            TextureBrush tBrush = new TextureBrush(brushImg, getWrapMode());
            return tBrush.getPaint().createContext(cm, deviceBounds, userBounds, new AffineTransform(), hints);
        }

        // Every wrap mode except 4 uses Brush's context.
        return super.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    public ImageBase getImage()
    {
        checkNotDisposed();
        // A deep copy, so callers cannot change the brush's stored pixels.
        return (ImageBase) image.deepClone();
    }

    public Matrix getTransform()
    {
        checkNotDisposed();
        // A copy, so changes by the caller do not reach the brush.
        return matrix.copy();
    }

    public void setTransform(Matrix value)
    {
        checkNotDisposed();
        // Only the transform changes; the texture is not rebuilt.
        assignTransform(value);
    }

    public int getWrapMode()
    {
        checkNotDisposed();
        return wrapMode;
    }

    public void setWrapMode(int value)
    {
        checkNotDisposed();
        // Checked before assigning, so an invalid value leaves the wrap mode and paint unchanged.
        if (EnumHelper.isDefined(WrapMode.class, value) == false)
        {
            throw new InvalidEnumArgumentException("wrapMode");
        }

        // The texture is rebuilt from the stored image, which already holds any adjusted pixels.
        wrapMode = value;
        buildTexture();
    }

    private void checkNotDisposed()
    {
        if (isDisposed())
        {
            // Disposal is reported as ArgumentException2.
            throw new ArgumentException2("TextureBrush object already disposed.");
        }
    }

    @Override
    public Object deepClone()
    {
        checkNotDisposed();
        TextureBrush clone = (TextureBrush) memberwiseClone();
        if (image != null)
        {
            // Only image is replaced with a deep copy here; every other field is as
            // memberwiseClone left it.
            clone.image = (ImageBase) image.deepClone();
        }

        return clone;
    }

    /**
     * Multiplies the transform matrix for this TextureBrush object by the specified matrix.
     * @param matrix
     */
    public void multiplyTransform(Matrix matrix)
    {
        checkNotDisposed();
        // Delegates to Brush.appendTransform; the texture is not rebuilt.
        super.appendTransform(matrix);
    }

    @Override
    public void dispose()
    {
        // Both references are cleared before disposeCore runs.
        texture = null;
        image = null;
        disposeCore();
    }
}
