/*
 * ImageElement is a leaf node that holds raw image bytes placed at a position and size. flatten
 * sorts the bytes by their detected format. Most formats are kept as they are. Metafile formats
 * are parsed into a cached Canvas tree, wrapped, fitted to the image rectangle and played into the
 * caller's visitor. Any other format is replaced by a clone with default data.
 */
package com.aspose.drawing.path;

import aspose.pcl.binary.PclUtils;
import com.aspose.text.FloatUtil;
import com.aspose.text.Preconditions;
import com.aspose.drawing.imaging.BinaryHelper;
import com.aspose.drawing.imaging.CropRegion;
import com.aspose.drawing.imaging.ImagePair;
import com.aspose.drawing.model.Matrix;
import com.aspose.pathbuild.MetafilePlayer;
import com.aspose.pathbuild.MetafilePlayer2;
import com.aspose.pathbuild.MetafileReader;
import com.aspose.pathbuild.PathEmitter;
import com.aspose.pathbuild.PathPool;
import com.aspose.pathbuild.RecordPlayer;
import com.aspose.pathbuild.Sentinel;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.ManagedException;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;

/** 
 <p>An embedded image element with position, size, data, crop region, and optional label.</p>
*/
public class ImageElement extends Node2 implements Cloneable
{
	private PointF position;
	private SizeF size;
	private byte[] data;
	private CropRegion cropRegion;
	private TextBlock label;
	private ImagePair cache;

	public ImageElement(PointF position, SizeF size, byte[] imageData)
	{
		this(position.copy(), size.copy(), imageData, (CropRegion)null);
	}

	private ImageElement(PointF position, SizeF size, byte[] imageData, CropRegion cropRegion)
	{
		this.position = PointF.EMPTY.copy();
		this.size = SizeF.Empty.copy();
		this.cache = null;
		Preconditions.check(imageData != null);
		position.copyTo(this.position);
		size.copyTo(this.size);
		this.cropRegion = null;
		this.data = imageData;
	}

	@Override
	public final void accept(Visitor visitor)
	{
		visitor.visitImage(this);
	}

	/** 
	 <p>Flattens the image: metafiles are rendered into the visitor and yield null, some formats are kept,
	 the rest are replaced by a copy with substituted data and no crop region.</p>
	*/
	public final ImageElement flatten(Visitor visitor, PathPool pool, boolean normalizeScale, boolean includeData)
	{
		// The format codes are used only to choose a branch here. Codes 0 and 4–8 keep this
		// element, codes 1 and 2 render the metafile, and every other code takes the default
		// branch.
		switch (BinaryHelper.detectFormat(this.data))
		{
			case 0:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			{
				return this;
			}
			case 1:
			case 2:
			{
				return renderMetafile(pool, normalizeScale, visitor);
			}
			default:
			{
				// clone() is Object's shallow copy, so the copy shares its position, size and
				// label objects with this element. setPosition on either one therefore writes into
				// the same PointF.
				ImageElement cropped;
				(cropped = (ImageElement)cloneInstance()).data = FloatUtil.getDefaultImageData();
				cropped.cropRegion = null;
				return cropped;
			}
		}
	}

	/**
	 * Returns null on every path. On success the content reaches the caller only through visitor;
	 * when a ManagedException is caught nothing is visited.
	 */
	private ImageElement renderMetafile(PathPool pool, boolean normalizeScale, Visitor visitor)
	{
		Sentinel sentinel = new Sentinel();
		Canvas result;
		try
		{
			Preconditions.check(sentinel != null);
			int hash = CropRegion.computeHash(this.data, null);
			Canvas canvas;
			// Parsed trees are cached in pool.canvases under a hash of the bytes, so identical
			// image data is parsed and played only once per pool.
			if ((canvas = (Canvas)pool.canvases.get_Item(hash)) == (Canvas)null)
			{
				byte[] bytes = this.data;
				SizeF s = new SizeF((float)21600.0, (float)21600.0);
				Preconditions.check(sentinel != null);
				MetafileReader metafileReader = new MetafileReader(bytes);
				SizeF frameSize = s.copy();
				Preconditions.check(sentinel != null);
				int metafileType;
				MetafilePlayer metafilePlayer;
				// Reader types 1 and 2 use RecordPlayer and types 3–5 use MetafilePlayer2; any
				// other type throws before anything is cached.
				switch (metafileType = metafileReader.getType())
				{
					case 1:
					case 2:
					{
						metafilePlayer = new RecordPlayer();
						break;
					}
					case 3:
					case 4:
					case 5:
					{
						metafilePlayer = new MetafilePlayer2();
						break;
					}
					default:
					{
						throw new InvalidEnumerationException("Unknown metafile type.");
					}
				}
				PathEmitter pathEmitter = new PathEmitter(metafileReader, metafilePlayer, frameSize.copy());
				metafilePlayer.play(metafileReader, pathEmitter, sentinel);
				canvas = pathEmitter.root;
				pool.canvases.set_Item(hash, canvas);
			}

			// The cached canvas is wrapped in a new Canvas, so the clip, transform and label set
			// here never alter the shared cached tree.
			Canvas wrapper = new Canvas();
			wrapper.addChild(canvas);
			RectangleF rectangleF = new RectangleF((float)0.0, (float)0.0, (float)21600.0, (float)21600.0);
			if (!CropRegion.isEmpty(this.cropRegion))
			{
				CropRegion cropRegion = this.cropRegion;
				RectangleF rectangleF2 = rectangleF.copy();
				// The fractions are measured inward from each edge. A leftFraction of 0.1 and a
				// rightFraction of 0.2 give left 2160 and right 17280 in the 21600-unit frame.
				double left = rectangleF2.getX() + rectangleF2.getWidth() * cropRegion.leftFraction;
				double right = rectangleF2.getX() + rectangleF2.getWidth() * (1.0 - cropRegion.rightFraction);
				RectangleF.fromLTRB((float)left, (float)(rectangleF2.getY() + rectangleF2.getHeight() * cropRegion.topFraction), (float)right,
						(float)(rectangleF2.getY() + rectangleF2.getHeight() * (1.0 - cropRegion.bottomFraction))).copyTo(rectangleF);
				wrapper.setClipPath(Path.fromRect(rectangleF.copy()));
			}

			// The transform translates by the position, scales by size over frame and translates
			// by minus the frame's top-left corner. An uncropped 216×108 image gives scale factors
			// 0.01 and 0.005.
			wrapper.setTransform(new Matrix());
			wrapper.getTransform().translate(this.position.getX(), this.position.getY(), 0);
			wrapper.getTransform().scale(this.size.getWidth() / rectangleF.getWidth(), this.size.getHeight() / rectangleF.getHeight(), 0);
			wrapper.getTransform().translate(-rectangleF.getLeft(), -rectangleF.getTop(), 0);
			wrapper.setTextBlock(this.label);
			result = wrapper;
			// Normalizing runs after the wrapper transform is set, so ExtentVisitor measures the
			// whole wrapped tree.
			if (normalizeScale)
			{
				Canvas scaled = result;
				ExtentVisitor extentVisitor = new ExtentVisitor();
				extentVisitor.extentY = 0.0F;
				extentVisitor.extentX = 0.0F;
				extentVisitor.hasExtent = false;
				scaled.accept(extentVisitor);
				float scale;
				if (!extentVisitor.hasExtent)
				{
					scale = 1.0F;
				}
				else
				{
					float absX = PclUtils.abs(extentVisitor.extentX);
					float extent;
					// Shrink content whose coordinates exceed the 16-bit range
					scale = (extent = PclUtils.max(absX, PclUtils.abs(extentVisitor.extentY))) < 32767.0F ? 1.0F : 32766.0F / extent;
				}
				// Shrinking happens only below 1. For example, an extent of 65532 gives a scale of
				// 0.5.
				if (!(scale >= 1.0F))
				{
					ScaleVisitor scaleVisitor = new ScaleVisitor();
					scaleVisitor.scaleStrokes = true;
					scaleVisitor.scale = scale;
					scaled.accept(scaleVisitor);
					if (scaled.getTransform() == null)
					{
						scaled.setTransform(new Matrix());
					}
					// Scaling the wrapper's transform by 1/scale undoes the shrink that
					// ScaleVisitor applied to the content. A scale of 0.5 is offset by a factor of
					// 2.
					scaled.getTransform().scale(1.0F / scale, 1.0F / scale, 0);
				}
			}
		}
		catch (ManagedException exception)
		{
			// A parse or playback failure visits nothing and yields null, just like success.
			return null;
		}
		// Visiting happens outside the try, so exceptions thrown by the caller's visitor are not
		// caught here.
		result.accept(visitor);
		return null;
	}

	/** 
	 <p>Gets the visual position.</p>
	*/
	public final PointF getPosition()
	{
		return this.position;
	}

	/** 
	 <p>Sets the visual position.</p>
	*/
	public final void setPosition(PointF value)
	{
		value.copyTo(this.position);
	}

	/** 
	 <p>Gets the size.</p>
	*/
	public final SizeF getSize()
	{
		return this.size;
	}

	/** 
	 <p>Sets the size.</p>
	*/
	public final void setSize(SizeF value)
	{
		value.copyTo(this.size);
	}

	/**
	 * Built in untransformed page units from position and size. BoundsVisitor inflates it only
	 * when the image is visited inside a path.
	 */
	public final RectangleF getBounds()
	{
		return new RectangleF(this.position.copy(), this.size.copy());
	}

	/** 
	 <p>Gets the image data.</p>
	*/
	public final byte[] getData()
	{
		return this.data;
	}

	/** 
	 <p>Gets the crop region.</p>
	*/
	public final CropRegion getCropRegion()
	{
		return this.cropRegion;
	}

	/** 
	 <p>Gets the attached text block label.</p>
	*/
	public final TextBlock getLabel()
	{
		return this.label;
	}

	/** 
	 <p>Sets the attached text block label.</p>
	*/
	public final void setLabel(TextBlock textBlock)
	{
		this.label = textBlock;
	}

	/** 
	 <p>Gets the cached image pair; always null.</p>
	*/
	public final ImagePair getCache()
	{
		return null;
	}

	/**
	 * Object.clone throws CloneNotSupportedException only for classes that do not implement
	 * Cloneable. ImageElement implements it, so the wrapping IllegalStateException only guards the
	 * checked signature.
	 */
	private Object cloneInstance()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
