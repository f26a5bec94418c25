/*
 * Wraps a cropped copy of a raster image as a java.awt.TexturePaint used to fill shapes. Every
 * public constructor leads to one private constructor. That constructor checks the image, bounds
 * and wrap mode, crops the image and builds a mirrored tile through tileImage for the flip modes.
 * It then creates the TexturePaint and, when effects were given, rescales the pixel colors through
 * applyColorAdjustment. createContext renders the brush transform into a fresh image for wrap mode
 * 4 and defers to Brush3 otherwise.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.internal.system.OutOfMemoryException;
import com.aspose.slides.imaging.codec.ColorMatrix;
import com.aspose.slides.imaging.codec.RenderState;
import com.aspose.slides.imaging.codec.RenderStateEntry;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.internal.system.render.geometry.WrapMode3;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

public final class TextureBrush extends Brush3
{

	/**
	 * Built once in the constructor from the tile; later wrap-mode or transform changes do not
	 * rebuild it.
	 */
	TexturePaint texture;
	/**
	 * A final instance filled by copyTo, so the brush never holds the caller's RectangleF.
	 */
	private final RectangleF bounds = new RectangleF();
	private ImageBase image = null;
	private int wrapMode;
	/**
	 * Read only by applyColorAdjustment; it is non-null only when a constructor taking effects got
	 * a non-null value, and that also forces wrap mode 4.
	 */
	private RenderState effects = null;
	public Paint getPaint()
	{
		checkNotDisposed();
		return texture;
	}

	private static RectangleF createBounds(ImageBase image)
	{
		if (image == null)
		{
			throw new ArgumentNullException2("image");
		}

		return new RectangleF(0f, 0f, image.getWidth(), image.getHeight());
	}

	public TextureBrush(ImageBase image)
	{
		this(image, 0);
	}

	public TextureBrush(ImageBase image, int wrapMode)
	{
		this(image, wrapMode, createBounds(image));
	}

	public TextureBrush(ImageBase image, IntRect rect)
	{
		this(image, 0, rect.copy());
	}

	public TextureBrush(ImageBase image, RectangleF bounds)
	{
		this(image, 0, bounds.copy());
	}

	public TextureBrush(ImageBase image, IntRect rect, RenderState effects)
	{
		// Passing effects selects wrap mode 4, which tileImage treats as no tiling; without
		// effects the mode is 0.
		this(image, effects != null ? 4 : 0, rect.copy(), effects);
	}

	public TextureBrush(ImageBase image, RectangleF bounds, RenderState effects)
	{
		this(image, effects != null ? 4 : 0, bounds.copy(), effects);
	}

	public TextureBrush(ImageBase image, int wrapMode, IntRect rect)
	{
		this(image, wrapMode, new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
	}

	public TextureBrush(ImageBase image, int wrapMode, RectangleF bounds)
	{
		this(image, wrapMode, bounds, (RenderState)null);
	}

	private TextureBrush(ImageBase image, int wrapMode, IntRect rect, RenderState effects)
	{
		this(image, wrapMode, new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), effects);
	}

	private TextureBrush(ImageBase image, int wrapMode, RectangleF bounds, RenderState effects)
	{
		if (image == null)
		{
			throw new ArgumentNullException2("image");
		}

		if (bounds == null)
		{
			throw new ArgumentNullException2("bounds");
		}
		// An empty rectangle, or one reaching outside the image, fails here. For example, a 100x50
		// image accepts (10,10,20,20) but rejects (90,0,20,10), which ends at x=110.
		if (bounds.isEmpty() || !createBounds(image).contains(bounds))
		{
			throw new OutOfMemoryException("Out of memory");
		}

		if (!EnumBase.isDefined(WrapMode3.class, wrapMode))
		{
			throw new com.aspose.slides.internal.system.errors.ArgumentOutOfRangeException("wrapMode");
		}

		bounds.copyTo(this.bounds);
		// The cast throws ClassCastException for any ImageBase that is not a RasterImage; the crop
		// uses the bounds converted to an integer rectangle.
		this.image = ((RasterImage)image).cloneRegion(IntRect.fromRectangleF(bounds));
		this.wrapMode = wrapMode;

		ImageBase img = this.image;

		// Modes 1 to 3 get a mirrored tile; for mode 4, tileImage returns the crop unchanged.
		if (wrapMode != 0)
		{
			img = tileImage(this.image, wrapMode, this.bounds);
		}
		this.effects = effects;
		// The paint's anchor rectangle matches the tile's own size at the origin, so one tile
		// covers one repeat of the pattern.
		texture = new TexturePaint((BufferedImage)img.getFrames().getActiveFrame().getNativeImage(), new Rectangle2D.Double(0,0, img.getWidth(), img.getHeight()));
		// Runs last because it edits the pixels of the image that the TexturePaint already wraps.
		applyColorAdjustment();
	}

	/** 
	 Applies the scale and offset terms of the first color matrix of the effects to every pixel of the texture.
	*/
	void applyColorAdjustment()
	{
		// Returns without change when there are no effects, so brushes built without effects keep
		// their pixels as loaded.
		if(effects == null || texture == null || texture.getImage() == null) return;

		// Only entry 1 of the render state is used; a missing entry or a missing matrix leaves the
		// texture as it is.
		RenderStateEntry rse = effects.getEntry(1);
		if(rse == null) return;

		ColorMatrix m = rse.path;
		if(m == null) return;

		java.awt.image.BufferedImage img =(java.awt.image.BufferedImage) texture.getImage();
		for(int i = 0; i < img.getWidth(); i++)
		{
			for(int j = 0; j < img.getHeight(); j++)
			{
				int rgb = texture.getImage().getRGB(i, j);
				int a = (rgb>>24)&0xFF;
				int r = (rgb>>16)&0xFF;
				int g = (rgb>>8)&0xFF;
				int b = (rgb>>0)&0xFF;

				// alpha is fixed at 1, so each factor below is just the absolute value of a matrix
				// element.
				float alpha = 1.0f;

				// Each channel is scaled by the absolute diagonal term and capped at 255. For
				// example, r=200 with M00=1.5 gives 300, capped to 255; r=100 with M00=0.5 gives
				// 50.
				int redValue = (int)((Math.abs(m.getM00() * alpha) * r) > 255 ?
					255 : (r) * (Math.abs(m.getM00() * alpha)));

				int greenValue = (int)((Math.abs(m.getM11() * alpha) * g) > 255 ? 
					255 : (g) * (Math.abs(m.getM11() * alpha)));

				int blueValue = (int)((Math.abs(m.getM22() * alpha) * b) > 255 ?
					255 : (b) * (Math.abs(m.getM22() * alpha)));
			
				int alphaValue = (int)((Math.abs(m.getM33() * alpha) * a) > 255 ?
					255 : (a) * (Math.abs(m.getM33() * alpha)));

				// The row-4 terms are then added as raw channel values and capped again. For
				// example, 50 plus M40=20 gives 70; the int cast truncates any fraction.
				redValue = (int)((Math.abs(m.getM40() * alpha) + redValue) > 255 ?
					255 : redValue + Math.abs(m.getM40() * alpha));

				greenValue = (int)((Math.abs(m.getM41() * alpha) + greenValue) > 255 ? 
					255 : greenValue + Math.abs(m.getM41() * alpha));

				blueValue = (int)((Math.abs(m.getM42() * alpha) + blueValue) > 255 ?
					255 : blueValue + (Math.abs(m.getM42() * alpha)));
			
				alphaValue = (int)((Math.abs(m.getM43() * alpha) + alphaValue) > 255 ?
					255 : alphaValue + Math.abs(m.getM43() * alpha));

				// The values already lie in 0..255, so the masks only pack them back into ARGB
				// order before the pixel is written in place.
				texture.getImage().setRGB(i, j,
					((alphaValue & 0xff) << 24) |
					((redValue & 0xff) << 16) |
					((greenValue & 0xff) << 8) |
					((blueValue & 0xff) << 0)
				);
			}
		}
		return;
	}

	/** 
	 Builds the tile for the flip wrap modes (1: flip X, 2: flip Y, 3: flip both); other modes return the image itself.
	*/
	public static ImageBase tileImage(ImageBase img, int mode, RectangleF clip)
	{
		TexturePaint texture = null;
		ImageBase result = null;

		int w = (int)clip.getWidth();
		int h = (int)clip.getHeight();
		switch (mode)
		{
			case 1:
				// The width doubles to hold the image and its mirror, except a width of 1, which
				// stays 1 and gets no mirrored copy.
				w = (w != 1) ? w * 2 : w;
				result = new RasterImage(w, h);
				GraphicsRenderer gi = GraphicsRenderer.create(result);
				gi.drawTransformed(img, new Matrix());
				if (w != 1)
				{
					// Matrix (-1,0,0,1,w,0) maps x to w-x, so with w=20 source x 0..10 lands at
					// 20..10 and fills the right half; the second draw repeats it one pixel
					// further left.
					gi.drawTransformed(img, new Matrix(-1, 0, 0, 1, w, 0));
					gi.drawTransformed(img, new Matrix(-1, 0, 0, 1, w - 1, 0));
				}
				break;
			case 2:
				h = (h != 1) ? h * 2 : h;
				result = new RasterImage(w, h);
				gi = GraphicsRenderer.create(result);
				gi.drawTransformed(img, new Matrix());
				if (h != 1)
				{
					gi.drawTransformed(img, new Matrix(1, 0, 0, -1, 0, h));
					gi.drawTransformed(img, new Matrix(1, 0, 0, -1, 0, h - 1));
				}
				break;
			case 3:
				w = (w != 1) ? w * 2 : w;
				h = (h != 1) ? h * 2 : h;
				result = new RasterImage(w, h);
				gi = GraphicsRenderer.create(result);
				gi.drawTransformed(img, new Matrix());
				if (w != 1)
				{
					gi.drawTransformed(img, new Matrix(-1, 0, 0, 1, w, 0));
					gi.drawTransformed(img, new Matrix(-1, 0, 0, 1, w - 1, 0));
				}
				if (h != 1)
				{
					gi.drawTransformed(img, new Matrix(1, 0, 0, -1, 0, h));
					gi.drawTransformed(img, new Matrix(1, 0, 0, -1, 0, h - 1));
				}
				if (w != 1 && h != 1)
				{
					gi.drawTransformed(img, new Matrix(-1, 0, 0, -1, w, h));
					gi.drawTransformed(img, new Matrix(-1, 0, 0, -1, w - 1, h - 1));
				}

				break;
			case 4:
			// Mode 4 and any unlisted mode, including 0, return the input itself rather than a new
			// image.
			default:
				result = img;
				break;
		}
		return result;
	}
	public PaintContext createContext(ColorModel cm,Rectangle deviceBounds,Rectangle2D userBounds,AffineTransform xform,RenderingHints hints)
	{
		// For mode 4, the brush transform is baked into a new image instead of being passed on to
		// the paint context.
		if(getWrapMode() == 4)
		{
			// A non-invertible brush transform is not combined into xform.
			if(getTransformMatrix().isInvertible())
			{
				Matrix.multiply(xform,getTransformMatrix().getElements(),1);
			}
			// The target image spans from the origin to the far corner of userBounds, truncated to
			// whole pixels.
			RasterImage img=new RasterImage((int)(userBounds.getMaxX()),(int)(userBounds.getMaxY()));
			GraphicsRenderer g=GraphicsRenderer.create(img);
			g.drawTransformed(getImage(),Matrix.fromAffineTransform(xform));
			// A temporary mode-4 brush wraps the rendered image; the identity transform keeps
			// xform from being applied a second time.
			return new TextureBrush(img,getWrapMode()).getPaint().createContext(cm,deviceBounds,userBounds,new AffineTransform(),hints);
		}
		return super.createContext(cm,deviceBounds,userBounds,xform,hints);
	}

	/** 
	 Creates a copy of the <see cref="T:System.Drawing.Image"></see> used by the current TextureBrush class.
	 
	 @return An <see cref="T:System.Drawing.Image"></see> that is a copy of the current TextureBrush class.
	*/
	public ImageBase getImage()
	{
		checkNotDisposed();
		return (ImageBase)image.deepClone();
	}

	/** 
	 Gets or sets the geometric transform value for the current <see cref="T:System.Drawing.Brush"></see>.
	*/
	public Matrix getTransform()
	{
		checkNotDisposed();
		return getTransformMatrix();
	}
	public void setTransform(Matrix v)
	{
		checkNotDisposed();
		setTransformMatrix(v);
	}

	/** 
	 Gets or sets a <see cref="T:System.Drawing.Drawing2D.WrapMode"></see> enumeration that indicates the wrap mode for this TextureBrush class.
	*/
	public int getWrapMode()
	{
		checkNotDisposed();
		return wrapMode;
	}
	/**
	 * Only the field changes; the texture built in the constructor keeps its original tiling,
	 * while createContext reads the new value.
	 */
	public void setWrapMode(int v)
	{
		checkNotDisposed();
		if (!EnumBase.isDefined(WrapMode3.class, v))
		{
			throw new com.aspose.slides.internal.system.errors.ArgumentOutOfRangeException("wrapMode");
		}

		wrapMode = v;
	}

	/**
	 * Shared guard for the public members; once isDisposed reports true, they throw
	 * ArgumentOutOfRangeException2.
	 */
	private void checkNotDisposed()
	{
		if (isDisposed())
		{
			throw new ArgumentOutOfRangeException2("TextureBrush object already disposed.");
		}
	}
	public Object deepClone()
	{

		checkNotDisposed();
		// Only image is replaced after shallowClone; the other fields keep whatever shallowClone
		// gives the clone.
		TextureBrush clone = (TextureBrush)shallowClone();
		if (image != null)
		{
			clone.image = (ImageBase)image.deepClone();
		}
		return clone;
	}

	public void multiplyTransform(Matrix m)
	{
		checkNotDisposed();
		super.multiplyTransformCore(m);
	}

	public void concatenateTransform(Matrix m,int order)
	{
		checkNotDisposed();
		super.concatenateTransformCore(m,order);
	}

	public void resetTransform()
	{
		checkNotDisposed();
		super.resetTransformCore();
	}

	public void rotate(float a)
	{
		checkNotDisposed();
		super.rotateCore(a);
	}

	public void rotateAt(float a,int order)
	{
		checkNotDisposed();
		super.rotateAtCore(a,order);
	}

	public void scale(float sx,float sy)
	{
		checkNotDisposed();
		super.scaleCore(sx,sy);
	}

	public void scaleAt(float sx,float sy,int order)
	{
		checkNotDisposed();
		super.scaleAtCore(sx,sy,order);
	}

	public void translate(float dx,float dy)
	{
		checkNotDisposed();
		super.translateCore(dx,dy);
	}
	public void translateAt(float dx,float dy,int order)
	{
		checkNotDisposed();
		super.translateAtCore(dx,dy,order);
	}

	public void dispose()
	{
		// Both references are dropped before disposeCore; getPaint and getImage are guarded, so
		// they throw instead of reaching the nulls.
		texture = null;
		image = null;
		disposeCore();
	}
}
