/*
 * Holds the picture fill settings of a shape and converts them between DrawingML `blipFill` XML,
 * Escher shape properties and ODP fill properties. The settings are the picture, a crop rectangle,
 * a fill mode (0 tile, 1 stretch), tile offset, scale, flip and alignment, and a dpi value.
 * `readFrom` and `writeTo` are mirror images: scales go in as the XML value divided by 100 and
 * come out multiplied by 100. `importFill` and `exportFill` likewise invert each other's size and
 * offset arithmetic. The crop accessors expose percentages while `cropRect` stores fractions of
 * the image.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.runtime.system.MathHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.BitMath;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.ByteCache;

public class PictureFillFormatEx implements FillFormat2, IPresentationShape
{
	/**
	 * Created with this fill as its owner, so the picture can reach the slide and presentation
	 * through the methods below.
	 */
	private PictureEx picture;

	/**
	 * Stores edges as fractions of the image, where right and bottom are far-edge positions (1
	 * means no crop), not crop amounts.
	 */
	FillRect cropRect = new FillRect();

	/**
	 * In `readFrom` and `writeTo`, 0 is tile and 1 is stretch; any other value writes no fill
	 * child, and `exportFill` maps it to repeat mode 0.
	 */
	private int fillMode;

	FillRect fillRect = new FillRect();
	private double offsetX = 0.0;
	private double offsetY = 0.0;
	private float scaleX = 1.0F;
	private float scaleY = 1.0F;
	private int flipMode = 0;
	private byte alignment = 0;
	private int dpi;
	private IPresentationShape parent;

	PictureFillFormatEx(IPresentationShape parent)
	{
		this.picture = new PictureEx(this);

		this.parent = parent;
	}

	/**
	 * Restores a full-image crop and fill rect (0..1) in stretch mode, and marks the tile
	 * attributes unset with NaN or -1, the same defaults `readFrom` and `writeTo` use for absent
	 * attributes.
	 */
	void reset()
	{
		dpi = -1;
		cropRect.setRawLeft(0.0F);
		cropRect.setRawTop(0.0F);
		cropRect.setRawRight(1.0F);
		cropRect.setRawBottom(1.0F);
		fillRect.setRawLeft(0.0F);
		fillRect.setRawTop(0.0F);
		fillRect.setRawRight(1.0F);
		fillRect.setRawBottom(1.0F);
		fillMode = 1;
		offsetX = Double.NaN;
		offsetY = Double.NaN;
		scaleX = Float.NaN;
		scaleY = Float.NaN;
		flipMode = -1;
		alignment = -1;
	}

	@Override
	public int getDpi()
	{
		return dpi;
	}

	@Override
	public void setDpi(int value)
	{
		// Limited to the range -1 to 1000000; -1 is the unset value.
		dpi = XmlElement.clamp(value, -1, 1000000);
	}

	@Override
	public int getPictureFillMode()
	{
		return fillMode;
	}

	@Override
	public void setPictureFillMode(int value)
	{
		fillMode = value;
	}

	@Override
	public PictureEx getPicture()
	{
		return picture;
	}

	FillRect getFillRect()
	{
		return fillRect;
	}

	double getOffsetX()
	{
		return offsetX;
	}

	void setOffsetX(double value)
	{
		offsetX = value;
	}

	double getOffsetY()
	{
		return offsetY;
	}

	void setOffsetY(double value)
	{
		offsetY = value;
	}

	float getScaleX()
	{
		return scaleX;
	}

	void setScaleX(float value)
	{
		scaleX = value;
	}

	float getScaleY()
	{
		return scaleY;
	}

	void setScaleY(float value)
	{
		scaleY = value;
	}

	int getFlipMode()
	{
		return flipMode;
	}

	void setFlipMode(int value)
	{
		flipMode = value;
	}

	byte getAlignment()
	{
		return alignment;
	}

	void setAlignment(byte value)
	{
		alignment = value;
	}

	@Override
	public float getCropLeft()
	{
		// The fraction is scaled to a percent, e.g. a left edge of 0.25 reads as 25.
		return cropRect.getLeft() * 100;
	}

	@Override
	public void setCropLeft(float value)
	{
		cropRect.setLeft(value / 100);
	}

	@Override
	public float getCropTop()
	{
		return cropRect.getTop() * 100;
	}

	@Override
	public void setCropTop(float value)
	{
		cropRect.setTop(value / 100);
	}

	@Override
	public float getCropRight()
	{
		// A right edge at 0.9 reads as a 10 percent crop.
		return (1 - cropRect.getRight()) * 100;
	}

	@Override
	public void setCropRight(float value)
	{
		// Inverts the getter, e.g. 10 stores 0.9.
		cropRect.setRight(1 - (value / 100));
	}

	@Override
	public float getCropBottom()
	{
		return (1 - cropRect.getBottom()) * 100;
	}

	@Override
	public void setCropBottom(float value)
	{
		cropRect.setBottom(1 - (value / 100));
	}

	RectangleF applyCrop(int width, int height)
	{
		// Crops the full image rectangle of the given size down to the stored fractions.
		return cropRect.cropTo(new RectangleF(0.0F, 0.0F, width, height));
	}

	/**
	 * Copies every setting except `parent`; the picture is copied through its own `copyFrom`.
	 */
	void copyFrom(PictureFillFormatEx other)
	{
		picture.copyFrom(other.picture);
		cropRect.copyFrom(other.cropRect);
		fillMode = other.fillMode;
		fillRect.copyFrom(other.fillRect);
		offsetX = other.offsetX;
		offsetY = other.offsetY;
		scaleX = other.scaleX;
		scaleY = other.scaleY;
		flipMode = other.flipMode;
		alignment = other.alignment;
		dpi = other.dpi;
	}

	static final String[] fillModeNames = new String[] {"stretch", "tile" };

	static final String blipFillTag = "blipFill";

	void readFrom(XmlElement blipFillElt)
	{
		final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";

		XmlElement blipElt = blipFillElt.findChild("blip", ns);
		if (blipElt != null)
			picture.readFrom(blipElt);

		cropRect.readFrom(blipFillElt, "srcRect");

		XmlElement fillElt = blipFillElt.selectChild(fillModeNames, ns);

		// A missing `dpi` attribute becomes -1.
		dpi = blipFillElt.readIntAttribute("dpi", "", -1);

		// With neither a tile nor a stretch child, the fill is a stretch over the full area;
		// `fillRect` is replaced by a new object here rather than updated in place.
		if (fillElt == null)
		{
			fillMode = 1;
			fillRect = new FillRect(0.0f, 0.0f, 1.0f, 1.0f);
		}
		else if ("tile".equals(fillElt.getLocalName()))
		{
			fillMode = 0;
			offsetX = fillElt.getDoubleAttribute("tx", "", Double.NaN);
			offsetY = fillElt.getDoubleAttribute("ty", "", Double.NaN);
			// A missing attribute stays NaN after the division; a value of 50 becomes 0.5.
			scaleX = fillElt.getFloatAttribute("sx", "", Float.NaN) / 100.0f;
			scaleY = fillElt.getFloatAttribute("sy", "", Float.NaN) / 100.0f;
			String flipString = fillElt.getStringAttribute("flip", "", "none");
			// "x", "y" and "xy" map to 1, 2 and 3; "none" or any other text gives 0.
			switch (flipCodes.indexOf(flipString))
			{
				case 1:
					flipMode = 1;
					break;
				case 2:
					flipMode = 2;
					break;
				case 3:
					flipMode = 3;
					break;
				default:
					flipMode = 0;
			}
			alignment = fillElt.getByteAttribute("algn", "", (byte) -1);
		}
		else
		{
			fillMode = 1;
			fillRect.readFrom(fillElt, "fillRect");
		}
	}

	void loadTile(ShapeHost shapeHost, ShapeContext ctx)
	{
		loadImage(shapeHost, ctx);
		fillMode = 0;
	}

	void loadStretch(ShapeHost shapeHost, ShapeContext ctx)
	{
		loadImage(shapeHost, ctx);
		fillMode = 1;
	}

	/**
	 * The index comes from Escher property 390 and stays 0 when that property is absent or not a
	 * simple property.
	 */
	private void loadImage(ShapeHost shapeHost, ShapeContext ctx)
	{
		long imageIndex;
		int index = 0;

		// property 390 holds the index of the image
		EscherProperty prop = EscherPropertyHelper.getProperty(shapeHost, 390);
		EscherSimpleProperty simpleProp = prop instanceof EscherSimpleProperty ? (EscherSimpleProperty)prop : null;

		if (simpleProp != null)
		{
			imageIndex = simpleProp.getValue();
			// When bits 16 to 31 are all set, only the low 16 bits form the index, e.g. 0xFFFF0003
			// gives 3; otherwise the low 32 bits are used.
			boolean fUseBPatternAsIdx = (imageIndex & 0x00000000FFFF0000L) == 0x00000000FFFF0000L;
			if (fUseBPatternAsIdx)
			{
				imageIndex = imageIndex & 0x0000FFFF;
			}
			index = (int)(imageIndex & 0x00000000FFFFFFFFL);
		}
		
		picture.setImage(ctx.imageTable.items.get_Item(BitMath.toUnsignedIndex(index)));
	}

	void writeTo(XmlElement blipFillElt)
	{
		final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
		blipFillElt.removeAll();
		// Writes dpi, blip and srcRect before the fill child; -1, NaN and (byte) -1 are passed as
		// the defaults for the optional attributes.
		blipFillElt.setIntAttribute("dpi", "", dpi, -1);
		picture.writeTo(blipFillElt, "blip");
		cropRect.writeTo(blipFillElt, "srcRect");
		if (fillMode == 0)
		{
			XmlElement fillElt = blipFillElt.addChild("tile", ns);
			fillElt.setDoubleAttribute("tx", "", offsetX, Double.NaN);
			fillElt.setDoubleAttribute("ty", "", offsetY, Double.NaN);
			// Reverses the division in `readFrom`, e.g. 0.5 is written as 50.
			fillElt.setFloatAttribute("sx", "", scaleX * 100.0f, Float.NaN);
			fillElt.setFloatAttribute("sy", "", scaleY * 100.0f, Float.NaN);
			String flipString;
			switch (flipMode)
			{
				case 1:
					flipString = "x";
					break;
				case 2:
					flipString = "y";
					break;
				case 3:
					flipString = "xy";
					break;
				default:
					flipString = "none";
					break;
			}
			fillElt.setStringAttribute("flip", "", flipString);
			fillElt.setByteAttribute("algn", "", alignment, (byte) -1);
		}
		else if (fillMode == 1)
		{
			XmlElement fillElt = blipFillElt.addChild("stretch", ns);
			fillRect.writeTo(fillElt, "fillRect");
		}
	}

	private static final StringIndexMap flipCodes = new StringIndexMap(
		new String[] {
			"none",
			"x",
			"y",
			"xy"
		}
	);

	void importFill(FillProperties prop, OdpPresentationReader converter)
	{

		// Finds the style by image name, then its part index; -1 leaves the picture unchanged.
		int index = converter.findPartIndex(converter.stylesDocument.findStyle(prop.getFillImageName()).getIndex());
		if (index != -1)
		{
			this.getPicture().setImage(
				this.parent.getPresentation().getImages().get_Item(index));
		}
		// Repeat mode 2 means stretch, mirroring `exportFill`; every other mode is treated as
		// tile.
		if (prop.getRepeatMode() == 2)
		{
			this.setPictureFillMode(1);
		}
		else
		{
			this.setPictureFillMode(0);
			// Alignment is looked up in `modeTable` by the ODP reference point.
			this.alignment = (Byte)(modeTable.get(ByteCache.box(prop.getFillRefPoint())));

			if (this.getPicture().getImage() != null) //scale basing on the picture resolution
			{
				ImageBase img = this.getPicture().getImage().getImage();
				float hDpi = img.getDpiX();
				float vDpi = img.getDpiY();

				// Scale is the width times the image dpi / 96 / pixel width, e.g. 192 at 96 dpi
				// over a 96-pixel image gives 2; a NaN or zero width leaves the scale at 1.
				if (DoubleUtil.isNaN(prop.getFillImageWidth())
					|| prop.getFillImageWidth() == 0)
					this.scaleX = 1;
				else
					this.scaleX =
					(float)(prop.getFillImageWidth() * hDpi / 96.0 / img.getWidth4());

				if (DoubleUtil.isNaN(prop.getFillImageHeight())
					|| prop.getFillImageHeight() == 0)
					this.scaleY = 1;
				else
					this.scaleY =
					(float)(prop.getFillImageHeight() * vDpi / 96.0 / img.getHeight4());


				// The tile size is the pixel size at 96 dpi times the scale; the offsets are
				// reference-point percentages of it, e.g. 50 percent of 192 gives 96.
				float fillWidth = ((img.getWidth4() * 96) / hDpi) * this.scaleX;
				float fillHeight = ((img.getHeight4() * 96) / vDpi) * this.scaleY;

				this.offsetX = (prop.getFillImageRefPointX() / 100f) * fillWidth;
				this.offsetY = (prop.getFillImageRefPointY() / 100f) * fillHeight;
			}
		}
	}
	
	/**
	 * The lookup table used by `importFill` and `exportFill` when converting between the ODP
	 * reference point and the alignment byte.
	 */
	static ObjectTable modeTable = new ObjectTable(new Object[]{
		ByteCache.box((byte) 0),
		ByteCache.box((byte) 0),

		ByteCache.box((byte) 1),
		ByteCache.box((byte) 1),

		ByteCache.box((byte) 2),
		ByteCache.box((byte) 2),

		ByteCache.box((byte) 3),
		ByteCache.box((byte) 3),

		ByteCache.box((byte) 4),
		ByteCache.box((byte) 4),

		ByteCache.box((byte) 5),
		ByteCache.box((byte) 5),

		ByteCache.box((byte) 6),

		ByteCache.box((byte) 7),
		ByteCache.box((byte) 7),
		ByteCache.box((byte) 7),

		ByteCache.box((byte) 8),
		ByteCache.box((byte) 8),

		ByteCache.box((byte) -1),
		ByteCache.box((byte) 0),
	});

	void exportFill(FillProperties odpFill, BaseSlideEx slide, OdpPresentationReader converter)
	{
		switch (this.getPictureFillMode())
		{
		case 0: //Tile
			{
				odpFill.setRepeatMode((byte) 1);
				odpFill.setFillRefPoint((Byte) modeTable.get(ByteCache.box(this.alignment)));
				// The tile branch reads the image without a null check, so it expects a picture
				// with an image.
				ImageBase img = this.getPicture().getImage().getImage();
				float hDpi = img.getDpiX();
				float vDpi = img.getDpiY();

				// Inverts `importFill`: the width is the pixel width × 96 / dpi × scale, and the
				// reference point is the offset over that width × 100, rounded.
				odpFill.setFillImageWidth(((img.getWidth4() * 96) / hDpi) * this.scaleX);
				odpFill.setFillImageHeight(((img.getHeight4() * 96) / vDpi) * this.scaleY);
				odpFill.setFillImageRefPointX((int)MathHelper.round((this.offsetX / odpFill.getFillImageWidth()) * 100));
				odpFill.setFillImageRefPointY((int)MathHelper.round((this.offsetY / odpFill.getFillImageHeight()) * 100));
			}
			break;

		case 1: //Stretch
			odpFill.setRepeatMode((byte) 2);
			break;

		default: //None
			odpFill.setRepeatMode((byte) 0);
			break;

		}

		// The counter is read and then incremented, so each export builds a new "Img" name before
		// registering the picture under it.
		String newName = StringHelper.concatObjects(new Object[]{"Img", BitMath.toUnsignedIndex(converter.counter++)});
		odpFill.setFillImageName(newName);
		converter.stylesDocument.addRelation(newName, converter.registerPicture(this.getPicture().getImage()));
	}

	@Override
	public BaseSlideEx getSlide()
	{
		// The slide is delegated to the owning shape, as is the presentation below.
		return this.parent.getSlide();
	}

	@Override
	public PresentationEx getPresentation()
	{
		return this.parent.getPresentation();
	}

}
