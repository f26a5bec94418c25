/*
 * Holds a shape's gradient fill settings (tile flip, direction, linear angle and scaling, shape
 * kind, fill-to and tile rectangles, and a stop list) and converts them between several forms.
 * Settings are read from DrawingML XML, from binary shape property tables or from a gradient style
 * element. They are written back to XML or to a styles document as either a named gradient or a
 * rendered fill image. createColorSteps turns the stops into a sorted position-to-color map for
 * rendering, adding gamma-blended intermediate stops for simple two- and three-stop gradients.
 * Slide and presentation lookups go through the owner given at construction.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.CollectionIterators;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.DpiUtil;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.IntBoxing;

import java.util.Iterator;

/**
 * Represents the gradient fill format of a shape.
 */
public final class GradientFormatEx implements FillFormat2, IPresentationShape
{
	/**
	 * Flip mode for tiling: -1 when unset, otherwise 0 to 3, read from and written as the flip
	 * names none, x, y and xy.
	 */
	int tileFlip;
	/**
	 * Direction index 0 to 4, used as the row of FILL_TO_RECT_PRESETS when writing XML; -1 when
	 * unset or when the fill-to rectangle matches no preset.
	 */
	int gradientDirection;
	/**
	 * Angle in degrees, NaN when unset; the public setter keeps it from 0 up to, but not
	 * including, 360.
	 */
	float linearAngle;
	/**
	 * Tri-state flag read and written through the XML tri-state helpers; -1 when unset.
	 */
	byte linearScaled;
	/**
	 * -1 for no gradient, 0 for linear (a lin element), and 1, 2, 3 for the rect, circle and shape
	 * kinds written as a path element.
	 */
	byte gradientShape;
	FillRect tileRect = new FillRect();
	FillRect fillToRect = new FillRect();
	/**
	 * readFromXml, and the mirroring step of readFromProperties, replace this collection instead
	 * of clearing it, so references obtained earlier from getGradientStops no longer reflect the
	 * format.
	 */
	GradientStopExCollection gradientStops = new GradientStopExCollection(this);
	private IPresentationShape owner;
	
	/**
	 * Exponents for moving color channels into and out of linear light; 0.45454544 is about 1/2.2,
	 * so encodeGamma undoes decodeGamma.
	 */
	private static final float DECODE_GAMMA=2.2f;
	private static final float ENCODE_GAMMA=0.45454544f;
	/**
	 * Paired by index with BLEND_FACTORS: the extra stop at offset 0.05 takes 1.4% of the way from
	 * the first color to the second, the one at 0.10 takes 3.3%, and so on.
	 */
	private static final float[] STOP_OFFSETS = new float[] { 0.05f, 0.10f, 0.20f, 0.30f, 0.40f };
	private static final float[] BLEND_FACTORS = new float[] { 0.014000f, 0.033000f, 0.096000f, 0.2f, 0.333f };

	/**
	 * Local names searched by findFirstChild to find the element that sets the gradient kind.
	 */
	private static final String[] GRADIENT_TAG_NAMES = new String[] { "lin", "path" };

	/**
	 * Rows are indexed by gradientDirection: the first two values become the fill-to rectangle's
	 * left and top, the last four the tile rectangle's left, top, right and bottom. Direction 3,
	 * for example, yields fillToRect left 1, top 1 and tileRect 0, 0, 2, 2.
	 */
	private static final float[][] FILL_TO_RECT_PRESETS = new float[][] {
		new float[] { 0f, 0f, -1f, -1f, 2, 2 },
		new float[] { 1f, 0f, 0f, -1f, 2, 2 },
		new float[] { 0f, 1f, -1f, 0f, 2, 2 },
		new float[] { 1f, 1f, 0f, 0f, 2, 2 },
		new float[] { 0.5f, 0.5f, 0f, 0f, 1, 1 }
	};

	/**
	 * Indexes 0 to 3 are the flip names and 4 to 6 the path kinds; the readFromXml switches map
	 * these indexes and send any other result to -1.
	 */
	private static final StringIndexMap FLIP_AND_PATH_NAMES = new StringIndexMap(new String[] {
		"none",
		"x",
		"y",
		"xy",
		"rect",
		"circle",
		"shape"
	});


	/**
	 * Starts with every scalar setting at its unset marker and no stops; the owner is used only to
	 * reach the slide and presentation.
	 */
	GradientFormatEx(IPresentationShape owner)
	{
		this.owner = owner;
		reset();
	}

	/**
	 * Two formats match when direction and shape match; for linear gradients the angle, scaling
	 * flag, tile flip and each stop's position and color must also match in order. Rectangles are
	 * not compared, and non-GradientFormatEx objects fall back to the inherited equality.
	 */
	@Override
	public boolean equals(Object obj) {
		GradientFormatEx lhs = (obj instanceof GradientFormatEx) ? (GradientFormatEx) obj : null;
		if (lhs == null)
			return super.equals(obj);
		if (gradientDirection != lhs.gradientDirection)
			return false;
		if (gradientShape != lhs.gradientShape)
			return false;
		switch (gradientShape)
		{
			case -1:
            	return true;
			case 0:
				if (!(linearAngle == lhs.linearAngle && linearScaled == lhs.linearScaled))
					return false;
				if (!(tileFlip == lhs.tileFlip && gradientStops.getCount() == lhs.gradientStops.getCount()))
					return false;
				for (int i = 0; i < gradientStops.getCount(); i++)
				{
					if (gradientStops.get_Item(i).getPosition() != lhs.gradientStops.get_Item(i).getPosition() || !gradientStops.get_Item(i).getColor().equals(lhs.gradientStops.get_Item(i).getColor()))
						return false;
				}
				return true;
			case 1:
				return gradientDirection == lhs.gradientDirection;
			case 2:
				return gradientDirection == lhs.gradientDirection;
		}
		return true;
	}
	
	/**
	 * A constant hash stays consistent with equals, since any two equal formats get the same
	 * value.
	 */
	public int hashCode() {
		return 0x00005ba0;
	}

	/**
	 * Clears the stops and marks every scalar setting unset; tileRect and fillToRect keep their
	 * current values.
	 */
	void reset()
	{
		tileFlip = -1;
		gradientDirection = -1;
		linearAngle = Float.NaN;
		linearScaled = -1;
		gradientShape = -1;
		gradientStops.clear();
	}

	/**
	 * Copies every setting; each stop is re-added with a new ColorFormatEx owned by this format
	 * and built from the source stop's color, so this format holds none of the source's
	 * ColorFormatEx objects.
	 */
	void copyFrom(GradientFormatEx source)
	{
		tileFlip = source.tileFlip;
		gradientDirection = source.gradientDirection;
		linearAngle = source.linearAngle;
		linearScaled = source.linearScaled;
		gradientShape = source.gradientShape;
		tileRect.copyFrom(source.tileRect);
		fillToRect.copyFrom(source.fillToRect);
		gradientStops.clear();
		Iterator iterator = CollectionIterators.iterator(source.gradientStops);
		while (iterator.hasNext())
		{
			GradientStopEx stop = (GradientStopEx) iterator.next();
			gradientStops.addStop(stop.getPosition(), new ColorFormatEx(this, stop.getColor()));
		}
	}

	/**
	 * Loads the flip attribute, the tile rectangle, the first lin or path child and the stop list.
	 * When neither child exists only the direction is reset, so gradientShape keeps its previous
	 * value.
	 */
	void readFromXml(XmlElement elem)
	{
		String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";

		switch (FLIP_AND_PATH_NAMES.indexOf(elem.getAttribute("flip", "", null)))
		{
			case 0:
				tileFlip = 0; // ShapeEx.TILE_FLIP_NONE
				break;
			case 1:
				tileFlip = 1; // ShapeEx.TILE_FLIP_HORIZONTAL
				break;
			case 2:
				tileFlip = 2; // ShapeEx.TILE_FLIP_VERTICAL
				break;
			case 3:
				tileFlip = 3; // ShapeEx.TILE_FLIP_HORIZONTAL_AND_VERTICAL
				break;
			default:
				tileFlip = -1;
				break;
		}

		tileRect.readFromXml(elem, "tileRect");
		XmlElement grad = elem.findFirstChild(GRADIENT_TAG_NAMES, ns);
		if (grad == null)
		{
			gradientDirection = -1;
		}
		else if ("lin".equals(grad.getLocalName()))
		{
			// Linear gradients carry no direction; the angle stays NaN when ang is absent.
			gradientDirection = -1;
			gradientShape = 0; // ShapeEx.GRADFILL_LINEAR
			linearAngle = grad.getAngleAttribute("ang", "", Float.NaN);
			linearScaled = grad.getTriStateAttribute("scaled", "");
		}
		else if ("path".equals(grad.getLocalName()))
		{
			switch (FLIP_AND_PATH_NAMES.indexOf(grad.getAttribute("path", "", null)))
			{
				case 4:
					gradientShape = 1; // ShapeEx.GRADFILL_RECT
					break;
				case 5:
					gradientShape = 2; // ShapeEx.GRADFILL_CIRCLE
					break;
				case 6:
					gradientShape = 3; // ShapeEx.GRADFILL_SHAPE
					break;
				default:
					gradientShape = -1;
					break;
			}
			fillToRect.readFromXml(grad, "fillToRect");
			// A direction is recognised only when right and bottom are zero and left and top match
			// a corner or the centre: left 1, top 0 gives 1; left 0, top 1 gives 2; left 0.5, top
			// 0.5 gives 4.
			if (fillToRect.getRight() == 0 && fillToRect.getBottom() == 0)
			{
				if (fillToRect.getTop() == 0)
				{
					if (fillToRect.getLeft() == 0)
					{
						gradientDirection = 0; // ShapeEx.GRADFILL_NORTHWEST
					}
					else if (fillToRect.getLeft() == 1)
					{
						gradientDirection = 1; // ShapeEx.GRADFILL_NORTHEAST
					}
					else
					{
						gradientDirection = -1;
					}
				}
				else if (fillToRect.getTop() == 1)
				{
					if (fillToRect.getLeft() == 0)
					{
						gradientDirection = 2; // ShapeEx.GRADFILL_SOUTHWEST
					}
					else if (fillToRect.getLeft() == 1)
					{
						gradientDirection = 3; // ShapeEx.GRADFILL_SOUTHEAST
					}
					else
					{
						gradientDirection = -1;
					}
				}
				else if (fillToRect.getTop() == 0.5f && fillToRect.getLeft() == 0.5f)
				{
					gradientDirection = 4; // ShapeEx.GRADFILL_CENTER
				}
			}
			else
			{
				gradientDirection = -1;
			}
		}
		else
		{
			gradientDirection = -1;
		}
		// Stops are added in document order to a fresh collection, each position converted from a
		// percentage to a fraction, so 50 becomes 0.5.
		gradientStops = new GradientStopExCollection(this);
		XmlElement gsLst = elem.getChild("gsLst", ns);
		if (gsLst != null)
		{
			for (XmlElement gs : gsLst.getChildren("gs", ns))
			{
				float position = gs.getPercentageAttribute("pos", "", 0.0f) / 100.0f;
				ColorFormatEx color = ColorFormatEx.fromXml(gs, this);
				gradientStops.addStop(position, color);
			}
		}
	}

	/**
	 * Stops come from the blob in property 0x0197 when it is longer than six bytes, otherwise from
	 * two color property pairs. The shape kind and geometry come from property 0x0180 of dg's
	 * table, and a final step mirrors the stops according to property 0x018c.
	 */
	void readFromProperties(ShapeHost dg, ShapeHost sp, ShapeContext context)
	{
		BinaryPropertyValue fillBlip = EscherPropertyHelper.getComplexProperty(dg, sp, 0x0197);
        EscherPropertyHelper.getProperty(dg, sp, 0x019c);
        // The stored value is divided by 100, so 50 gives 0.5; it is later reshaped and, when
        // nonzero, drives the mirroring at the end.
        float dff = (int)(EscherPropertyHelper.getPropertyValue(dg, sp, 0x018c, 0) & 0xffffffffL) / 100.0f;
		
		if (fillBlip != null && fillBlip.getLength() > 6)
		{
			// Both alpha values are divided by 65536, so 65536 gives 1.0; trans1 is their
			// difference, so a stop's alpha is interpolated from trans0 at position 0 to the
			// second value at position 1.
			float trans0 = (float)(EscherPropertyHelper.getPropertyValue(dg, sp, 0x0182, 65536) & 0xffffffffL) / 65536.0f;
			float trans1 = (float)(EscherPropertyHelper.getPropertyValue(dg, sp, 0x0184, 65536) & 0xffffffffL) / 65536.0f - trans0;
			byte[] value = fillBlip.getData();
			int pos = 0;
			// The header holds the element count as a 16-bit value at offset 0 and the element
			// size as a 16-bit value at offset 4; elements start at offset 6.
			short numElements = ByteReader.readInt16(value, pos);
			pos += 4;
			short sizeOfElements = ByteReader.readInt16(value, pos);
		
			// Maps a positive value v to 1 - v and any other value to -1 - v, so 0.25 becomes 0.75
			// and 0 becomes -1.
			if (dff > 0) dff = 1 - dff; else dff = -1 - dff;
		
			// Rejects a blob too short for the declared elements or whose element size is not 8.
			if (fillBlip.getLength() < 6 + sizeOfElements * numElements ||  sizeOfElements != 8)
				throw new PptReadException("Error reading gradient stops.");
			for (int idx = 0; idx < numElements; ++idx)
			{
				int pos1 = 6 + sizeOfElements * idx;
				// Each element holds red, green and blue in its first three bytes and, at offset
				// 4, a position divided by 65536, so 0x8000 gives 0.5; positions outside 0 to 1
				// are skipped.
				float fPos = ByteReader.readInt32(value, pos1 + 4) / (float)0x10000;
				if (fPos >= 0.0f && fPos <= 1.0f)
				{
					// Example: trans0 1.0 and a second value of 0.5 give trans1 -0.5, so a stop at
					// 0.5 gets 255 * 0.75 = 191.25, rounded to 191; results are clamped to 0 to
					// 255.
					int alpha = (int) MathUtil2.round(255.0f * (trans0 + fPos * trans1));
					if (alpha > 255)
					{
						alpha = 255;
					}
					if (alpha < 0)
					{
						alpha = 0;
					}
					gradientStops.addColor(fPos, Color2.fromArgb(alpha, value[pos1] & 0xff, value[pos1 + 1] & 0xff, value[pos1 + 2] & 0xff).copy());
				}
			}
			// Missing endpoints are supplied from color property pairs: position 0 is inserted
			// first from 0x0181/0x0182, position 1 appended from 0x0183/0x0184, both defaulting to
			// 0xffffff.
			if (gradientStops.findByPosition(0.0f) == null)
			{
				ColorFormatEx backColorTmp = new ColorFormatEx(this);
				backColorTmp.readFromProperties(dg, sp, 0x0181, 0x0182, 0xffffff);
				gradientStops.insertStop(0, 0f, backColorTmp);
			}
			if (gradientStops.findByPosition(1.0f) == null)
			{
				ColorFormatEx foreColorTmp = new ColorFormatEx(this);
				foreColorTmp.readFromProperties(dg, sp, 0x0183, 0x0184, 0xffffff);
				gradientStops.addStop(1f, foreColorTmp);
			}
			
		}
		else
		{
			// Without a usable blob there are exactly two stops; stop 0 reads the 0x0183/0x0184
			// pair and stop 1 the 0x0181/0x0182 pair.
			gradientStops.addColor(0.0f, Color2.empty().copy());
			gradientStops.addColor(1.0f, Color2.empty().copy());
			gradientStops.get_Item(0).getColor().readFromProperties(dg, sp, 0x0183, 0x0184, 0x00ffffff);
			gradientStops.get_Item(1).getColor().readFromProperties(dg, sp, 0x0181, 0x0182, 0x00ffffff);
		}

		// Values 4 and 7 give a linear gradient, 5 a rect gradient whose fill-to rectangle comes
		// from properties 0x18d to 0x190, and 6 a centred shape gradient; other values leave the
		// shape as it was.
		EscherProperty shapeTypeProp = EscherPropertyHelper.findProperty(dg, 0x0180);
		PropertyValue2 shapeTypeValue = (shapeTypeProp instanceof PropertyValue2) ? (PropertyValue2)shapeTypeProp : null;
		EscherPropertyTable escherConfig = EscherPropertyHelper.getPropertyTable(dg);

		switch ((int)shapeTypeValue.getValue())
		{
			case 0x0004:
			case 0x0007:
			{
				setGradientShape((byte)0); // ShapeEx.GRADFILL_LINEAR
				
				float newLinearAngle = 0;
                // The stored angle is divided by 65536, rounded and subtracted from 90, then
                // wrapped: a stored 45 gives 45, a stored 135 gives -45 and so 315.
                newLinearAngle = 90.0f -
                                 MathUtil2.roundSingle(
                                     (int)
				                     (EscherPropertyHelper.getPropertyValue(dg, sp, 0x018b, 0) &
				                      0xffffffffL)/65536.0f);
                
				if (newLinearAngle < 0)
				{
					newLinearAngle += 360;
				}
				linearAngle = newLinearAngle;
					
				linearScaled = (byte)1;
			}
			break;
			case 0x0005:
			{
				setGradientShape((byte)1); // ShapeEx.GRADFILL_RECT

				// Each value is read from dg's table, divided by 65536 and passed to fromLtrb in
				// this order, a missing one counting as 0; with all four missing the rectangle is
				// zero and the direction becomes 0.
				Object topLeftValue = escherConfig.get_Item(IntBoxing.box(0x18d));
				PropertyValue2 topLeft = (topLeftValue instanceof PropertyValue2) ? (PropertyValue2)topLeftValue : null;
				Object topRightValue = escherConfig.get_Item(IntBoxing.box(0x18e));
				PropertyValue2 topRight = (topRightValue instanceof PropertyValue2) ? (PropertyValue2)topRightValue : null;
				Object topBottomValue = escherConfig.get_Item(IntBoxing.box(0x18f));
				PropertyValue2 topBottom = (topBottomValue instanceof PropertyValue2) ? (PropertyValue2)topBottomValue : null;
				Object bottomRightValue = escherConfig.get_Item(IntBoxing.box(0x190));
				PropertyValue2 bottomRight = (bottomRightValue instanceof PropertyValue2) ? (PropertyValue2)bottomRightValue : null;
				
				fillToRect = FillRect.fromLtrb((topLeft!=null ? (topLeft.getValue() & 0xffffffffL) : 0L) / 65536.0f, (topRight!=null ? (topRight.getValue() & 0xffffffffL) : 0L) / 65536.0f, (topBottom!=null ? (topBottom.getValue() & 0xffffffffL) : 0L) / 65536.0f, (bottomRight!=null ? (bottomRight.getValue() & 0xffffffffL) : 0L) / 65536.0f);
				// Same matching as readFromXml, except that any other top and left pair here
				// explicitly gives -1.
				if (fillToRect.getRight() == 0 && fillToRect.getBottom() == 0)
				{
					if (fillToRect.getTop() == 0)
					{
						if (fillToRect.getLeft() == 0)
						{
							gradientDirection = 0;// ShapeEx.GRADFILL_NORTHWEST;
						}
						else if (fillToRect.getLeft() == 1)
						{
							gradientDirection = 1;// ShapeEx.GRADFILL_NORTHEAST;
						}
						else
						{
							gradientDirection = -1;
						}
					}
					else if (fillToRect.getTop() == 1)
					{
						if (fillToRect.getLeft() == 0)
						{
							gradientDirection = 2;// ShapeEx.GRADFILL_SOUTHWEST;
						}
						else if (fillToRect.getLeft() == 1)
						{
							gradientDirection = 3;// ShapeEx.GRADFILL_SOUTHEAST;
						}
						else
						{
							gradientDirection = -1;
						}
					}
					else if (fillToRect.getTop() == 0.5f && fillToRect.getLeft() == 0.5f)
					{
						gradientDirection = 4;// ShapeEx.GRADFILL_CENTER;
					}
					else
					{
						gradientDirection = -1;
					}
				}
				else
				{
					gradientDirection = -1;
				}
			}
			break;
			case 0x0006:
			{
				setGradientShape((byte)3);// ShapeEx.GRADFILL_SHAPE;
				gradientDirection = 4;// ShapeEx.GRADFILL_CENTER;
				fillToRect = new FillRect(0.5f, 0.5f, 0, 0);
			}
			break;
		}

		// For a positive value d the stops are reversed and squeezed into 0 to d, then, if d is
		// below 1, stops from index 1 on are spread over d to 1. With A at 0, B at 1 and d 0.5 the
		// result is B at 0, A at 0.5, B at 1.
		if (dff != 0)
		{
			if (dff > 0)
			{
				GradientStopExCollection stops = new GradientStopExCollection(this);
				for (int idx = gradientStops.getCount() - 1; idx >= 0; --idx)
				{
					ColorFormatEx color = new ColorFormatEx(this, gradientStops.get_Item(idx).getColor());
					stops.addStop((1 - gradientStops.get_Item(idx).getPosition()) * dff, color);
				}
				if (dff < 1)
				{
					for (int idx = 1; idx < gradientStops.getCount(); ++idx)
					{
						ColorFormatEx color = new ColorFormatEx(this, gradientStops.get_Item(idx).getColor());
						stops.addStop(dff + gradientStops.get_Item(idx).getPosition() * (1 - dff), color);
					}
				}
				gradientStops = stops;
			}
			else if (dff < 0)
			{
				// A negative d builds the same layout with -d as the split, adding the upper part
				// first; d of -1 only reverses the stops, moving a stop at p to 1 - p.
				GradientStopExCollection stops = new GradientStopExCollection(this);
				if (dff > -1)
				{
					for (int idx = 1; idx < gradientStops.getCount(); ++idx)
					{
						ColorFormatEx color = new ColorFormatEx(this, gradientStops.get_Item(idx).getColor());
						stops.addStop(-dff + gradientStops.get_Item(idx).getPosition() * (1 + dff), color);
					}
				}
				for (int idx = gradientStops.getCount() - 1; idx >= 0; --idx)
				{
					ColorFormatEx color = new ColorFormatEx(this, gradientStops.get_Item(idx).getColor());
					stops.addStop((1 - gradientStops.get_Item(idx).getPosition()) * -dff, color);
				}
				gradientStops = stops;
			}
		}
	}

	/**
	 * Rebuilds the element's content: stops only when there are at least two, then the flip
	 * attribute, a lin or path child, and the tile rectangle last.
	 */
	void writeToXml(XmlElement elem)
	{
		String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";

		elem.removeAll();
		if (gradientStops.getCount() >= 2)
		{
			XmlElement gsLst = elem.addChild("gsLst", ns);
			gsLst.removeAll();
			Iterator iterator = CollectionIterators.iterator(gradientStops);
			while (iterator.hasNext())
			{
				GradientStopEx item = (GradientStopEx) iterator.next();
				// Positions go out as percentages, the inverse of readFromXml, so 0.5 becomes 50.
				item.getColor().writeToXml(gsLst, "gs", true).setPercentageAttribute("pos", "", item.getPosition()*100 );
			}
		}
		
		String flipName = null;
		switch (tileFlip)
		{
			case 0: // ShapeEx.TILE_FLIP_NONE
				flipName = "none";
				break;
			case 1: // ShapeEx.TILE_FLIP_HORIZONTAL
				flipName = "x";
				break;
			case 2: // ShapeEx.TILE_FLIP_VERTICAL
				flipName = "y";
				break;
			case 3: // ShapeEx.TILE_FLIP_HORIZONTAL_AND_VERTICAL
				flipName = "xy";
				break;
		}
		// flipName stays null when tileFlip is -1 or any value outside 0 to 3.
		elem.setAttribute("flip", "", flipName);

		if (gradientShape == 0) // ShapeEx.GRADFILL_LINEAR
		{
			XmlElement grad = elem.addChild("lin", ns);
			grad.setAngleAttribute("ang", "", linearAngle, Float.NaN);
			grad.setTriStateAttribute("scaled", "", linearScaled);
		}
		else if (gradientShape != -1)
		{
			XmlElement grad = elem.addChild("path", ns);
			String value = null;

			switch (gradientShape)
			{
				case 1: // ShapeEx.GRADFILL_RECT
					value = "rect";
					break;
				case 2: // ShapeEx.GRADFILL_CIRCLE
					value = "circle";
					break;
				case 3: // ShapeEx.GRADFILL_SHAPE
					value = "shape";
					break;
			}
			grad.setAttribute("path", "", value);
			// A set direction overwrites both rectangles with its preset row before fillToRect is
			// written, replacing values read earlier; gradientDirection must be 0 to 4 to index
			// the table.
			if (gradientDirection != -1) {
                int index = gradientDirection - 0; // ShapeEx.GRADFILL_NORTHWEST
				fillToRect.setLeft(FILL_TO_RECT_PRESETS[index][0]);
				fillToRect.setTop(FILL_TO_RECT_PRESETS[index][1]);
				fillToRect.setRight(0);
				fillToRect.setBottom(0);
				tileRect.setLeft(FILL_TO_RECT_PRESETS[index][2]);
				tileRect.setTop(FILL_TO_RECT_PRESETS[index][3]);
				tileRect.setRight(FILL_TO_RECT_PRESETS[index][4]);
				tileRect.setBottom(FILL_TO_RECT_PRESETS[index][5]);
				fillToRect.writeToXml(grad, "fillToRect");
			}
		}
		// Written after the preset step so that a preset tile rectangle is the one stored.
		tileRect.writeToXml(elem, "tileRect");
	}

	/**
	 * Returns or sets a value which flips an image at its half size to fill shape size.
	 */
	public int getTileFlip()
	{
		return tileFlip;
	}
	public void setTileFlip(int value)
{		tileFlip = value;
}

	/**
	 * Returns or sets the gradient direction.
	 */
	public int getGradientDirection()
	{
		return gradientDirection;
	}
	public void setGradientDirection(int value)
{		gradientDirection = value;
}

	/**
	 * Returns or sets linear angle for gradient.
	 */
	public float getLinearGradientAngle()
	{
		return linearAngle;
	}
	/**
	 * Uses Java's remainder and lifts negatives, so -30 becomes 330 and 725 becomes 5; NaN stays
	 * NaN.
	 */
	public void setLinearGradientAngle(float value)
{      float nvalue = value % 360;
       if (nvalue < 0)
            nvalue += 360;
        linearAngle = nvalue;
}

	/**
	 * Returns or sets whether angles are scaled to compensate for non square aspect ratios.
	 */
	public byte getLinearGradientScaled()
	{
		return linearScaled;
	}
	public void setLinearGradientScaled(byte value)
{		linearScaled = value;
}

	/**
	 * Returns or sets gradient shape.
	 */
	public byte getGradientShape()
	{
		return gradientShape;
	}
	public void setGradientShape(byte value)
{		gradientShape = value;
}

	/**
	 * Returns gradient stop collection.
	 */
	public GradientStopExCollection getGradientStops()
	{
		return gradientStops;
	}

	/**
	 * Raises a channel to 1/2.2, leaving linear light after blending.
	 */
	private static float encodeGamma(float color) {
	    return (float)MathUtil2.pow(color, ENCODE_GAMMA);
	}

	/**
	 * Raises a channel to 2.2 so blending happens in linear light.
	 */
	private static float decodeGamma(float color) {
	    return (float)MathUtil2.pow(color, DECODE_GAMMA);
	}

	/**
	 * Maps each distinct stop position, boxed as a float key, to its color resolved against the
	 * slide and back color, or returns null with fewer than two stops. When two stops share a
	 * position the first one's color is kept.
	 */
	SortedList createColorSteps(BaseSlideEx slide, ColorHsl backColor) 
	{
	    if (gradientStops.getCount() < 2)
	        return null;

	    SortedList colorSteps = new SortedList();
        float lastPos = -1;
        ColorFormatEx lastCol = null;
	    Iterator iterator = CollectionIterators.iterator(gradientStops);
	    while (iterator.hasNext())
	    {
	        GradientStopEx item = (GradientStopEx) iterator.next();
            if (!colorSteps.contains(DpiUtil.box(item.getPosition())))
            {
                    colorSteps.addItem(DpiUtil.box(item.getPosition()), item.getColor().resolveColor(slide, backColor));
            }
	        // Tracks the color of the stop with the highest position, a later stop winning ties,
	        // so a map ending below 1 can be closed at 1 with that color.
	        if (item.getPosition() >= lastPos)
	        {
	            lastPos = item.getPosition();
                    lastCol = item.getColor();
	        }
	    }

	    if ((Float)colorSteps.getKey(colorSteps.size() - 1) < 1)
	        colorSteps.addItem(DpiUtil.box(1.0f), lastCol.resolveColor(slide, backColor));

	    // For exactly two stops at 0 and 1 with different colors, ten stops are added, five near
	    // each end: the color at 0.05 is 1.4% of the way from the first color to the second and at
	    // 0.95 it is 98.6%, blended in linear light and re-encoded.
	    if (gradientStops.getCount() == 2 && colorSteps.size() == 2 && (Float)colorSteps.getKey(0) == 0 && (Float)colorSteps.getKey(1) == 1)
	    {
	        // build color steps where initial color stop is at position 0, and final color stop is at position 1

	        ColorHsl cs0 = (ColorHsl)colorSteps.getByIndex(0);
	        ColorHsl cs1 = (ColorHsl)colorSteps.getByIndex(1);
	        if (!cs1.isSameColor(cs0))
	        {
	            float r0 = decodeGamma(cs0.r);
	            float g0 = decodeGamma(cs0.g);
	            float b0 = decodeGamma(cs0.b);
	            float a0 = decodeGamma(cs0.a);
	            float r1 = decodeGamma(cs1.r);
	            float g1 = decodeGamma(cs1.g);
	            float b1 = decodeGamma(cs1.b);
	            float a1 = decodeGamma(cs1.a);

	            colorSteps.setCapacity(2 + 2 * BLEND_FACTORS.length);

	            for (int idx = 0; idx < BLEND_FACTORS.length; ++idx)
	            {
	                colorSteps.addItem(DpiUtil.box(STOP_OFFSETS[idx]), new ColorHsl(
	                    encodeGamma(r0 + (r1 - r0) * BLEND_FACTORS[idx]),
	                    encodeGamma(g0 + (g1 - g0) * BLEND_FACTORS[idx]),
	                    encodeGamma(b0 + (b1 - b0) * BLEND_FACTORS[idx]),
	                    encodeGamma(a0 + (a1 - a0) * BLEND_FACTORS[idx])));

	                colorSteps.addItem(DpiUtil.box(1 - STOP_OFFSETS[idx]), new ColorHsl(
	                    encodeGamma(r0 + (r1 - r0) * (1 - BLEND_FACTORS[idx])),
	                    encodeGamma(g0 + (g1 - g0) * (1 - BLEND_FACTORS[idx])),
	                    encodeGamma(b0 + (b1 - b0) * (1 - BLEND_FACTORS[idx])),
	                    encodeGamma(a0 + (a1 - a0) * (1 - BLEND_FACTORS[idx]))));
	            }
	        }
	    }
	    else if (gradientStops.getCount() == 3 && colorSteps.size() == 3 &&
	         ((ColorHsl)colorSteps.getByIndex(0)).isSameColor((ColorHsl)colorSteps.getByIndex(2)) && 
	        (Float)colorSteps.getKey(0) == 0 && (Float)colorSteps.getKey(2) == 1)
	    {
	        // build color steps where there are three colour stops and colour stops at 0% and 100% have the same colour

	        ColorHsl cs0 = (ColorHsl)colorSteps.getByIndex(0);
	        ColorHsl cs1 = (ColorHsl)colorSteps.getByIndex(1);

	        // For three stops whose end colors match at 0 and 1, twenty stops blend toward the
	        // middle stop at pos1 from both sides. With pos1 0.5 and the first factor, 0.025 and
	        // 0.975 get 1.4% of the middle color and 0.475 and 0.525 get 98.6%.
	        if (!cs1.isSameColor(cs0))
	        {
	            float r0 = decodeGamma(cs0.r);
	            float g0 = decodeGamma(cs0.g);
	            float b0 = decodeGamma(cs0.b);
	            float a0 = decodeGamma(cs0.a);
	            float r1 = decodeGamma(cs1.r);
	            float g1 = decodeGamma(cs1.g);
	            float b1 = decodeGamma(cs1.b);
	            float a1 = decodeGamma(cs1.a);

	            colorSteps.setCapacity(2 + 2 * BLEND_FACTORS.length);

	            float pos1 = (Float)colorSteps.getKey(1);

	            for (int idx = 0; idx < BLEND_FACTORS.length; ++idx)
	            {
	                colorSteps.addItem(DpiUtil.box(pos1 * STOP_OFFSETS[idx]), new ColorHsl(
	                    encodeGamma(r0 + (r1 - r0) * BLEND_FACTORS[idx]),
	                    encodeGamma(g0 + (g1 - g0) * BLEND_FACTORS[idx]),
	                    encodeGamma(b0 + (b1 - b0) * BLEND_FACTORS[idx]),
	                    encodeGamma(a0 + (a1 - a0) * BLEND_FACTORS[idx])));

	                colorSteps.addItem(DpiUtil.box(pos1 * (1 - STOP_OFFSETS[idx])), new ColorHsl(
	                    encodeGamma(r0 + (r1 - r0) * (1 - BLEND_FACTORS[idx])),
	                    encodeGamma(g0 + (g1 - g0) * (1 - BLEND_FACTORS[idx])),
	                    encodeGamma(b0 + (b1 - b0) * (1 - BLEND_FACTORS[idx])),
	                    encodeGamma(a0 + (a1 - a0) * (1 - BLEND_FACTORS[idx]))));

	                colorSteps.addItem(DpiUtil.box(1 - (1 - pos1) * STOP_OFFSETS[idx]), new ColorHsl(
	                    encodeGamma(r0 + (r1 - r0) * BLEND_FACTORS[idx]),
	                    encodeGamma(g0 + (g1 - g0) * BLEND_FACTORS[idx]),
	                    encodeGamma(b0 + (b1 - b0) * BLEND_FACTORS[idx]),
	                    encodeGamma(a0 + (a1 - a0) * BLEND_FACTORS[idx])));

	                colorSteps.addItem(DpiUtil.box(pos1 + (1 - pos1) * STOP_OFFSETS[idx]), new ColorHsl(
	                    encodeGamma(r0 + (r1 - r0) * (1 - BLEND_FACTORS[idx])),
	                    encodeGamma(g0 + (g1 - g0) * (1 - BLEND_FACTORS[idx])),
	                    encodeGamma(b0 + (b1 - b0) * (1 - BLEND_FACTORS[idx])),
	                    encodeGamma(a0 + (a1 - a0) * (1 - BLEND_FACTORS[idx]))));
	            }
	        }
	    }

	    // Callers receive plain colors: every ColorHsl value is replaced by a copy of its
	    // converted color.
	    for (int idx = 0; idx < colorSteps.size(); ++idx)
	    {
	        colorSteps.setByIndex(idx, ((ColorHsl)colorSteps.getByIndex(idx)).toColor().copy());
			}
	    return colorSteps;
	}

	/**
	 * Styles 0 and 1 map to linear, 2 and 3 to circle, 4 to rect, 5 to shape and others to -1;
	 * stops are appended to the existing collection, not replacing it.
	 */
	void readFromFillStyle(GradientFillElement gradient)
	{
		switch (gradient.getStyle())
		{
			case 0:
				setGradientShape((byte)0); // ShapeEx.GRADFILL_LINEAR
				break;
			case 1:
				setGradientShape((byte)0);// ShapeEx.GRADFILL_LINEAR;
				break;
			case 2:
				setGradientShape((byte)2); // ShapeEx.GRADFILL_CIRCLE
				break;
			case 3:
				setGradientShape((byte)2); // ShapeEx.GRADFILL_CIRCLE
				break;
			case 4:
				setGradientShape((byte)1); // ShapeEx.GRADFILL_RECT
				break;
			case 5:
				setGradientShape((byte)3); // ShapeEx.GRADFILL_SHAPE
				break;
			default:
				setGradientShape((byte)-1);
				break;
		}

		// Set color stops
		if (gradient.getStyle() == 1)
		{
			// Style 1 puts the end color at both edges and the start color in the middle: a border
			// of 20 gives stops at 0.1, 0.5 and 0.9.
			float factor = gradient.getBorder() / 100.0f;
			gradientStops.addColor(factor / 2, gradient.getEndColor().copy());
			gradientStops.addColor(0.5f, gradient.getStartColor().copy());
			gradientStops.addColor(1 - factor / 2, gradient.getEndColor().copy());
		}
		else
		{
			// Other styles put the start color at 1 - border/100 and the end color at 0, so a
			// border of 20 places the start at 0.8.
			float offset = 1 - gradient.getBorder() / 100.0f;
			gradientStops.addColor(offset, gradient.getStartColor().copy());
			gradientStops.addColor(0.0f, gradient.getEndColor().copy());
		}

		// Stored as 360 minus the style's angle and normalised by the setter, so 90 becomes 270
		// and 0 becomes 0.
		setLinearGradientAngle(MathUtil2.roundSingle(360.0f - gradient.getAngle()));

		// Detect gradient direction
		int cx = gradient.getCx();
		int cy = gradient.getCy();
		// The tests run in order and a later match overrides an earlier one: cx 70, cy 30 matches
		// the centre test first, then ends as 1. A point matching none, such as cx 30, cy 50,
		// leaves the direction unchanged.
		if (cx >= 40 && cy <= 60)
			setGradientDirection(4); // Center
		if (cx < 40 && cy < 50)
			setGradientDirection(0); // NorthWest
		if (cx < 40 && cy > 50)
			setGradientDirection(2); // SouthWest
		if (cx > 60 && cy <= 50)
			setGradientDirection(1); // NorthEast
		if (cx > 60 && cy >= 50)
			setGradientDirection(3); // SouthEast
	}

	/**
	 * Gradients with more than two stops, or whose first and last stops are not at 0 and 1, are
	 * rendered into an image registered as a fill image; the rest become a named gradient element.
	 * With two or fewer stops at least one must exist, since the first and last are read. Each
	 * path takes the next value of context.counter for its name.
	 */
	void writeFill(FillProperties message, BaseSlideEx slide, OdpPresentationReader context)
	{
		boolean useComplexGradient = true;
		{
			if (getGradientStops().getCount() > 2)
			{
				useComplexGradient = true;
			}
			else
			{
				if (getGradientStops().get_Item(0).getPosition() != 0 || getGradientStops().get_Item(getGradientStops().getCount() - 1).getPosition() != 1)
				{
					useComplexGradient = true;
				}
				else
				{
					useComplexGradient = false;
				}
			}
		}

		if (useComplexGradient)
		{
			// If more than two colors then draw linear gradient into the bitmap and use it.
			message.setFillType((byte)2);

			if (getGradientShape() == 0)
			{
				int w = 256;
				// The image is 256 pixels wide and a single row high when the angle is a multiple
				// of 180, such as 0 or 180; other angles use 256 rows.
				int h = (getLinearGradientAngle() % 180 == 0) ? 1 : 256;

				RasterImage image = new RasterImage(w, h);
				image.setResolution(96, 96);
				GraphicsRenderer gScale = GraphicsRenderer.create(image);
				FillRenderer renderer = new FillRenderer(
					new RenderContext2(new ShapeFrameEx(0, 0, image.getWidth(), image.getHeight(), false, false, 0), new Matrix(),
						null, slide, null), new FillFormat2[] { this });
				renderer.setRotation(0.0f);
				Brush3 gradientBrush = renderer.toPaint();
				// Paints the whole image with the gradient brush; the brush and graphics are
				// disposed before the image is stored.
				gScale.clipByRectangleInt(gradientBrush, 0, 0, image.getWidth(), image.getHeight());
				gradientBrush.dispose();
				gScale.dispose();

				message.setRepeatMode((byte)2); // ShapeEx.IMAGE_REPEAT_STRETCH
				
				// The name joins Img with the counter's value before the increment, giving Img3
				// when the counter is 3.
				String fillImageName = StringHelper.concat(new Object[] { "Img", IntBoxing.box(context.counter++) });
				message.setFillImageName(fillImageName);
				context.stylesDocument.addFillImage(fillImageName, context.registerPicture(slide.getParent().getImages().addImage(image)));
			}
			else
			{
				// Non-linear shapes always render at 256 by 256.
				RasterImage image = new RasterImage(256, 256);
				image.setResolution(96, 96);
				GraphicsRenderer gScale = GraphicsRenderer.create(image);
				Brush3 gradientBrush = new FillRenderer(
					new RenderContext2(new ShapeFrameEx(0, 0, 256, 256, false, false, 0), new Matrix(),
						null, slide, null), new FillFormat2[] { this }).toPaint();
				gScale.clipByRectangleInt(gradientBrush, 0, 0, image.getWidth(), image.getHeight());
				gradientBrush.dispose();
				gScale.dispose();

				message.setRepeatMode((byte)2);
				
				String fillImageName = StringHelper.concat(new Object[] { "Img", IntBoxing.box(context.counter++) });
				message.setFillImageName(fillImageName);
				context.stylesDocument.addFillImage(fillImageName, context.registerPicture(slide.getParent().getImages().addImage(image)));
			}
		}
		else
		{
			message.setFillType((byte)3);

			String fillGradientName = StringHelper.concat(new Object[] { "Gradient", IntBoxing.box(context.counter++) });
				message.setFillGradientName(fillGradientName);

			final GradientFillElement gradient = context.stylesDocument.addGradient(fillGradientName);
			gradient.setDisplayName(fillGradientName);

			// A shape of -1 matches no case and leaves the style as addGradient created it.
			switch (getGradientShape())
			{
				case 1: // ShapeEx.GRADFILL_RECT
				{
					gradient.setStyle((byte)4);
					break;
				}
				case 3: // ShapeEx.GRADFILL_SHAPE
				{
					gradient.setStyle((byte)5);
					break;
				}
				case 2: // ShapeEx.GRADFILL_CIRCLE
				{
					gradient.setStyle((byte)2);
					break;
				}
				case 0: // ShapeEx.GRADFILL_LINEAR
				{
					gradient.setStyle((byte)0);
					break;
				}
			}

			if (getGradientStops().getCount() > 2)
			{
				gradient.setStyle((byte)1);
				gradient.setStartColor(getGradientStops().get_Item(1).getColor().toColor().copy());
				gradient.setEndColor(getGradientStops().get_Item(0).getColor().toColor().copy());
				gradient.setBorder(50);
			}
			else
			{
				// Start and end colors come from the two stops; the border is the first stop's
				// position as a percentage.
				gradient.setStartColor(getGradientStops().get_Item(0).getColor().toColor().copy());
				gradient.setEndColor(getGradientStops().get_Item(1).getColor().toColor().copy());
				gradient.setBorder((int)(getGradientStops().get_Item(0).getPosition() * 100));
			}

			// Each direction becomes centre coordinates that readFromFillStyle maps back to the
			// same direction, for example 80, 20 back to 1; -1 and unknown values use 50, 50.
			switch (getGradientDirection())
			{
				case 1: // ShapeEx.GRADFILL_NORTHEAST
					gradient.setCx(80);
					gradient.setCy(20);
					break;
				case 3: // ShapeEx.GRADFILL_SOUTHEAST
					gradient.setCx(80);
					gradient.setCy(80);
					break;
				case 0: // ShapeEx.GRADFILL_NORTHWEST
					gradient.setCx(20);
					gradient.setCy(20);
					break;
				case 2: // ShapeEx.GRADFILL_SOUTHWEST
					gradient.setCx(20);
					gradient.setCy(80);
					break;
				default:
				case 4: // ShapeEx.GRADFILL_CENTER
					gradient.setCx(50);
					gradient.setCy(50);
					break;
			}

			// Written as 360 minus the stored angle, truncated to int, and only when positive: 90
			// gives 270, while 0 or NaN writes nothing.
			if (getLinearGradientAngle() > 0)
			{
				gradient.setAngle((int)(360 - getLinearGradientAngle()));
			}
		}
	}

	public BaseSlideEx getSlide()
	{
		// Returns null when there is no owner.
		return owner != null ? owner.getSlide() : null;
	}

	public PresentationEx getPresentation()
	{
		return owner != null ? owner.getPresentation() : null;
	}
}
