/*
 * Models one slide shape and works out its effective geometry. The raw local frame lives in the
 * TransformRect frameData, and any of its components may be NaN. computeInheritedFrame fills NaN
 * components from the placeholder shapes the slide reports as inherited. applyGroupTransform then
 * maps that frame through every enclosing group to slide space. Setters go the other way through
 * toLocalFrame before writing frameData. Name, alternative text, the hidden flag, the placeholder,
 * hyperlinks and tags are loaded either from a binary shape record (constructor) or from an XML
 * non-visual tree (bindToSlideTree). They are written back by writeTextProperties or saveToXml,
 * while changeCount records edits.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.core.drawing.ArrayUtil;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.core.drawing.core.Color;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.core.drawing.text.UnicodeEncoding;
import com.aspose.slides.core.lang.Event;
import com.aspose.slides.core.lang.TypeUtil;
import com.aspose.slides.records.records.drawing.drawing.drawing.lang.records.BitMath;
import com.aspose.slides.records.records.drawing.drawing.drawing.lang.records.LongKeys;

/**
*  Base class of slide shapes.
**/

public class ShapeEx implements IPresentationShape {
	
	/**
	 * Link to the binary shape record this shape was built from; only the record-based constructor
	 * sets it, and writeTextProperties reads its shape.
	 */
	ShapeLinkData shapeData;
	
	/**
	 * XML element that bindXmlNode adds children to; only the two-argument XML constructor sets
	 * it, so bindXmlNode needs that constructor to have run.
	 */
	XmlElement xmlElement;
	SlideShapeTree getSlideShapeTree() { return slideShapeTree;}
	
	/**
	 *  Placeholder Object
	**/
	PlaceholderEx placeholder;
	
	/**
	 *  placeholder Object.
	**/
	public PlaceholderEx getPlaceholder()
	{
		return this.placeholder;
	}
	
	/**
	 * The slide's placeholderIndex is updated only when a placeholder existed, keeping the index
	 * in step with shapes whose placeholder is non-null; this runs through getSlide(), so the
	 * shape must belong to a slide.
	 */
	public void removePlaceholder()
	{
		if (this.placeholder != null)
		{
			getSlide().placeholderIndex.remove(this);
		}
		this.placeholder = null;
	}
	
	/**
	 * add placeholder
	**/
	public PlaceholderEx addPlaceholder(PlaceholderEx other)
	{
		// A shape joins the slide's placeholderIndex only when it first gets a placeholder, so
		// repeated calls do not add it twice.
		if (this.placeholder == null)
		{
			this.placeholder = new PlaceholderEx();
			getSlide().placeholderIndex.add(this);
		}
		
		// Values are copied into the existing instance, so a PlaceholderEx previously returned by
		// getPlaceholder stays the live one.
		this.placeholder.copyFrom(other);
		
		return this.placeholder;
	}
	/**
	 * Custom Data Object
	**/
	public TagExCollection getTags()
	{
		// Tags live in tagData, which bindToSlideTree fills from the XML tree and saveToXml writes
		// back.
		return tagData.tags; 
	}
	
	/**
	 * Returns the placeholder-filled frame without any group mapping, the same result as
	 * getPlaceholderFrame.
	 */
	ShapeFrameEx getFrameFromPlaceholder() 
	{ 
		return computeInheritedFrame(); 
	}
	
	public ShapeFrameEx getRawFrame() 
	{ 
		return getRawFrameData(); 
	}
	
	/**
	 * Writes the values into frameData as local coordinates with no group conversion, unlike
	 * setFrame, and bumps changeCount once.
	 */
	public void setRawFrame(ShapeFrameEx value) 
	{ 
		applyRawFrame(value.Clone_2()); 
		incrementChangeCount(); 
	}
	
	/**
	 * Builds a fresh ShapeFrameEx from the seven stored values, so later edits to the returned
	 * frame do not reach frameData; NaN components come back unchanged.
	 */
	ShapeFrameEx getRawFrameData() 
	{ 
		return new ShapeFrameEx(this.frameData.getX(), this.frameData.getY(), 
								this.frameData.getWidth(), this.frameData.getHeight(), 
								this.frameData.isFlipH(), this.frameData.isFlipV(), this.frameData.getRotation()); 
	}
	
	/**
	 * Stores all seven components, including rotation and both flips, straight into frameData.
	 */
	void applyRawFrame(ShapeFrameEx value) 
	{
		this.frameData.setX(value.getX());
		this.frameData.setY(value.getY());
		this.frameData.setWidth(value.getWidth());
		this.frameData.setHeight(value.getHeight());
		this.frameData.setFlipH(value.getFlipH());
		this.frameData.setFlipV(value.getFlipV());
		this.frameData.setRotation(value.getRotation());
	}

	ShapeFrameEx getPlaceholderFrame() 
	{ 
		return computeInheritedFrame(); 
	}
	
	void setRawFrameInternal(ShapeFrameEx value) 
	{ 
		applyRawFrame(value.Clone_2()); 
		incrementChangeCount(); 
	}
	
	/**
	 * Runs the ensureFrameLoaded hook (empty in this class) before resolving, so the frame
	 * returned is already placeholder-filled and mapped to slide space.
	 */
	public ShapeFrameEx getFrame() 
	{ 
		this.ensureFrameLoaded(); 
		return getFrameInternal(); 
	}

	/**
	 * The value is taken as slide-space geometry; setFrameInGroup converts it through the group
	 * chain before storing it locally.
	 */
	public void setFrame(ShapeFrameEx value) 
	{ 
		setFrameInternal(value.Clone_2()); 
		incrementChangeCount(); 
	}
	
	ShapeFrameEx getFrameInternal() 
	{
		return this.getResolvedFrame(); 
	}
	
	void setFrameInternal(ShapeFrameEx value) 
	{ 
		this.setFrameInGroup(value.Clone_2()); 
	}
	
	/**
	 * Like computeInheritedFrame, but takes the placeholder shapes from the caller and also treats
	 * a rotation of exactly 0 as unset, so a zero angle can be replaced by a placeholder's
	 * rotation.
	 */
	ShapeFrameEx computeGroupedFrame(ShapeEx[] placeholders) 
	{
		this.ensureFrameLoaded(); 
		ShapeFrameEx copy = this.getRawFrame().Clone_2(); 
		float x = copy.getX(); 
		float y = copy.getY(); 
		float width = copy.getWidth(); 
		float height = copy.getHeight(); 
		float rotation = copy.getRotation(); 
		// The placeholder search runs only when some component is missing; a fully defined frame
		// with non-zero rotation is returned as is.
		if (((FloatUtil.isNaN(x) || FloatUtil.isNaN(y)) || FloatUtil.isNaN(width)) || ((FloatUtil.isNaN(height) || FloatUtil.isNaN(rotation)) || (rotation == 0.0f)))
		{
			PlaceholderEx refPlaceholder = this.getPlaceholder(); 
			if (refPlaceholder != null) 
			{ 
				for (int i = 0; i < placeholders.length; i++)
				{
					ShapeFrameEx placeholderFrame = placeholders[i].getFrame().Clone_2(); 
					if (FloatUtil.isNaN(x)) 
					{ 
						x = placeholderFrame.getX(); 
					}
					if (FloatUtil.isNaN(y)) 
					{ 
						y = placeholderFrame.getY(); 
					}
					if (FloatUtil.isNaN(width)) 
					{ 
						width = placeholderFrame.getWidth(); 
					}
					if (FloatUtil.isNaN(height)) 
					{ 
						height = placeholderFrame.getHeight(); 
					}

					if (FloatUtil.isNaN(rotation) || (rotation == 0.0f)) 
					{ 
						rotation = placeholderFrame.getRotation(); 
					}
					// Stops once all five values are defined; a rotation of 0 taken from a
					// placeholder also counts as defined and ends the search.
					if (((!FloatUtil.isNaN(x) && !FloatUtil.isNaN(y)) && ((!FloatUtil.isNaN(width) && !FloatUtil.isNaN(height)) && !FloatUtil.isNaN(rotation))))
					{
						break;
					}

				}

			}

		}

		return new ShapeFrameEx(x, y, width, height, copy.getFlipH(), copy.getFlipV(), rotation);
	}

	/**
	 * Each NaN component is taken from the first inherited placeholder shape that has a value for
	 * it, in the order the slide returns them. For example, if x is NaN, the first placeholder's x
	 * is NaN and the second's is 30, the result has x = 30. Flips always come from the raw frame.
	 */
	ShapeFrameEx computeInheritedFrame() 
	{
		this.ensureFrameLoaded(); 
		ShapeFrameEx copy = this.getRawFrame().Clone_2(); 
		float x = copy.getX(); 
		float y = copy.getY(); 
		float width = copy.getWidth(); 
		float height = copy.getHeight(); 
		float rotation = copy.getRotation(); 
		if (((FloatUtil.isNaN(x) || FloatUtil.isNaN(y)) || FloatUtil.isNaN(width)) || (FloatUtil.isNaN(height) || FloatUtil.isNaN(rotation)))
		{
			PlaceholderEx ref = this.getPlaceholder(); 
			// Without a placeholder or an owning slide, NaN components stay NaN; renderShape then
			// draws nothing.
			if (ref != null && this.slide != null) 
			{ 
				ShapeEx[] placeholders = this.slide.getInheritedShapes(ref); 
				for (int i = 0; i < placeholders.length; i++)
				{
					ShapeEx ph = placeholders[i]; 
					if (ph != null) 
					{
						// ph.getFrame() resolves the placeholder's own frame, so inherited values
						// are themselves already filled and group-mapped.
						ShapeFrameEx phFrame = ph.getFrame().Clone_2(); 
						if (FloatUtil.isNaN(x)) 
						{ 
							x = phFrame.getX(); 
						}
						if (FloatUtil.isNaN(y)) 
						{ 
							y = phFrame.getY(); 
						}
						if (FloatUtil.isNaN(width)) 
						{ 
							width = phFrame.getWidth(); 
						}
						if (FloatUtil.isNaN(height)) 
						{ 
							height = phFrame.getHeight(); 
						}
						if (FloatUtil.isNaN(rotation)) 
						{ 
							rotation = phFrame.getRotation(); 
						}
						// The loop ends as soon as all five components hold numbers; later
						// placeholders are not consulted.
						if (((!FloatUtil.isNaN(x) && !FloatUtil.isNaN(y)) && ((!FloatUtil.isNaN(width) && !FloatUtil.isNaN(height) && !FloatUtil.isNaN(rotation)))))

							break;
					}
				}
			}
		}

		return new ShapeFrameEx(x, y, width, height, copy.getFlipH(), copy.getFlipV(), rotation);
	}

	/**
	 * Same filling rule as computeInheritedFrame, but only the first slide of masterSlides is
	 * asked for inherited shapes, so the array must have at least one element whenever a component
	 * is NaN and a placeholder exists.
	 */
	ShapeFrameEx computeSlideFrame(BaseSlideEx[] masterSlides) 
	{ 
		this.ensureFrameLoaded(); 
		ShapeFrameEx copy = this.getRawFrame().Clone_2(); 
		float x = copy.getX(); float y = copy.getY(); 
		float width = copy.getWidth(); 
		float height = copy.getHeight(); 
		float rotation = copy.getRotation(); 
		if (((FloatUtil.isNaN(x) || FloatUtil.isNaN(y)) || FloatUtil.isNaN(width)) || (FloatUtil.isNaN(height) || FloatUtil.isNaN(rotation)))
		{ 
			PlaceholderEx ref = this.getPlaceholder(); 
			if (ref != null) {

				ShapeEx[] placeholders = masterSlides[0].getInheritedShapes(ref); 
				for (int i = 0; i < placeholders.length; i++)
				{
					ShapeEx ph = placeholders[i]; 
					if (ph != null) 
					{
						ShapeFrameEx phFrame = ph.getFrame().Clone_2(); 
						if (FloatUtil.isNaN(x)) 
						{ 
							x = phFrame.getX(); 
						}
						if (FloatUtil.isNaN(y)) 
						{ 
							y = phFrame.getY(); 
						}
						if (FloatUtil.isNaN(width)) 
						{ 
							width = phFrame.getWidth(); 
						}
						if (FloatUtil.isNaN(height)) 
						{ 
							height = phFrame.getHeight(); 
						}
						if (FloatUtil.isNaN(rotation)) 
						{ 
							rotation = phFrame.getRotation(); 
						}
						if (((!FloatUtil.isNaN(x) && !FloatUtil.isNaN(y)) && ((!FloatUtil.isNaN(width) && !FloatUtil.isNaN(height)) && !FloatUtil.isNaN(rotation)))) {
							break;
						}
					}
				}
			}
		}
		return new ShapeFrameEx(x, y, width, height, copy.getFlipH(), copy.getFlipV(), rotation); 
	}

	
	/**
	 * Returns the shared empty array when there is no placeholder or no slide, so callers can
	 * iterate without a null check.
	 */
	ShapeEx[] getPlaceholderSiblings() 
	{ 
		ShapeEx[] result = BaseSlideEx.emptyShapes; 
		PlaceholderEx ref = this.getPlaceholder(); 
		if (ref != null && this.slide != null) {
			result = this.slide.getInheritedShapes(ref); 
		}
		return result; 
	}
	
	/**
	 * Composes the two steps: fill missing values from placeholders, then map through the
	 * enclosing groups.
	 */
	ShapeFrameEx getResolvedFrame() 
	{ 
		return this.applyGroupTransform(computeInheritedFrame().Clone_2()); 
	}
	
	ShapeFrameEx getGroupedResolvedFrame(ShapeEx[] placeholders) 
	{ 
		return this.applyGroupTransform(computeGroupedFrame(placeholders).Clone_2()); 
	}
	
	/**
	 * Walks from the shape's owning group up to the slide. At each level it scales the size,
	 * combines flips, adds the group rotation and maps the centre point into the parent's space.
	 * The result is the frame in slide coordinates, with x and y recomputed from the transformed
	 * centre and the scaled size.
	 */
	ShapeFrameEx applyGroupTransform(ShapeFrameEx frame) 
	{
		// swapped records whether the quarter-turns met so far exchange the axes; it selects which
		// group scale applies to width versus height.
		boolean swapped = this.isRotatedQuarterTurn(); 
		boolean originalSwapped = swapped; 
		boolean flipH = frame.getFlipH(); 
		boolean flipV = frame.getFlipV(); 
		float resolvedRotation = frame.getRotation(); 
		PointF centerPoint = new PointF(frame.getCenterX(), frame.getCenterY()); 
		PointF pivotPoint = centerPoint.copy(); 
		double shapeWidth = frame.getWidth(); 
		double shapeHeight = frame.getHeight(); 
		
		// Every shape here is assumed to have a parent collection whose owner is a group; the loop
		// ends at the group with neither a parent collection nor a parent group.
		GroupShapeEx current = parentCollection.owner;

		// walk up the group hierarchy to the slide level
		while(current.parentCollection != null || current.parentGroup != null) {
			if(current.parentCollection != null) {// nested group
				ShapeFrameEx groupFrame = current.getRawFrame().Clone_2(); 
				// When the axes are swapped, a group's vertical scale stretches the shape's width,
				// and its horizontal scale stretches its height.
				if(!swapped) { 
					shapeWidth *= current.getScaleX(); 
					shapeHeight *= current.getScaleY(); 
				} else { 
					shapeWidth *= current.getScaleY(); 
					shapeHeight *= current.getScaleX();
				}
				// If the axes now lie the other way round relative to the shape itself, the
				// group's horizontal flip acts on the shape's vertical axis, so the two flips are
				// exchanged before the XOR.
				if(!(swapped ^ originalSwapped)) { 
					flipH = flipH ^ groupFrame.getFlipH(); 
					flipV = flipV ^ groupFrame.getFlipV(); 
				} else {
					flipH = flipH ^ groupFrame.getFlipV();
					flipV = flipV ^ groupFrame.getFlipH(); 
				}
				// A group mirrored on exactly one axis reverses the direction of rotation, so the
				// child's angle is negated before the group angle is added.
				if(groupFrame.getFlipH() ^ groupFrame.getFlipV()) {
					resolvedRotation = -resolvedRotation;
				}
				resolvedRotation = resolvedRotation + groupFrame.getRotation(); 
				swapped = swapped ^ current.isRotatedQuarterTurn();
				GroupShapeEx groupCenterOwner = current; 

				// map the centre point from child space into the group's space
				groupCenterOwner.getChildTransform(centerPoint.copy(), pivotPoint.copy()).transformPoint(centerPoint); 
				// The group's frame centre becomes the pivot for the next level up.
				pivotPoint = new PointF((float)groupCenterOwner.frameCenterX, (float)groupCenterOwner.frameCenterY); 
				current = groupCenterOwner.parentCollection.owner;
			} else {// top-level group
				ShapeFrameEx groupFrame = current.parentGroup.getRawFrame().Clone_2(); 
				if(!(swapped ^ originalSwapped)) { 
					flipH = flipH ^ groupFrame.getFlipH(); 
					flipV = flipV ^ groupFrame.getFlipV(); 
				} else {
					flipH = flipH ^ groupFrame.getFlipV();
					flipV = flipV ^ groupFrame.getFlipH(); 
				}
				// Quarter-turns of this group still change swapped, so flip exchange at the next
				// level stays consistent.
				swapped = swapped ^ current.isRotatedQuarterTurn();
				//translate centre point by group frame position 
				PointF centerTemp = new PointF((float)(centerPoint.getX() + groupFrame.getX()), (float)(centerPoint.getY() + groupFrame.getY())); 
				centerPoint = new PointF((float)centerTemp.getX(), (float)centerTemp.getY()); 
				// current moves to the owner of the parent group's collection; the loop then tests
				// that group's links.
				pivotPoint = new PointF((float)groupFrame.getX(), (float)groupFrame.getY()); 
				current = current.parentGroup.parentCollection.owner;
			} 
		} 

		// The corner is derived from the transformed centre and the scaled size. For example,
		// centre (100, 50) with width 40 scaled by 2 gives width 80 and x = 100 − 40 = 60.
		double xTransformed = (centerPoint.getX() - (shapeWidth / 2.0));
		double yTransformed = (centerPoint.getY() - (shapeHeight / 2.0));
		return new ShapeFrameEx((float)xTransformed, (float)yTransformed, (float)shapeWidth, (float)shapeHeight, flipH, flipV, ShapeFrameEx.normalizeRotation(resolvedRotation));
	}
	
	/**
	 * Converts a slide-space frame into local coordinates of the enclosing groups and stores it
	 * raw.
	 */
	void setFrameInGroup(ShapeFrameEx value) 
	{ 
		applyRawFrame(this.toLocalFrame(value.Clone_2()).Clone_2()); 
	}
	
	/**
	 * Inverse of applyGroupTransform for groups reached by parentCollection. It collects that
	 * chain and undoes each group from the outermost inwards: rotation is subtracted, the centre
	 * is rotated back around the group centre and unmirrored, and the scale is divided out at the
	 * innermost level.
	 */
	ShapeFrameEx toLocalFrame(ShapeFrameEx groupFrame) 
	{
		float localRotation = groupFrame.getRotation(); 
		boolean swapped = false; 
		boolean flipH = false; 
		boolean flipV = false; 

		double localCenterX = groupFrame.getCenterX(); 
		double localCenterY = groupFrame.getCenterY(); 
		double localWidth = groupFrame.getWidth(); 
		double localHeight = groupFrame.getHeight(); 
		double localScaleX = 1.0; 

		double localScaleY = 1.0; 

		GroupShapeEx current = parentCollection.owner; 

		// hierarchy[0] is the shape's own group and the last item is the outermost nested group,
		// so the loop below runs from the outside in.
		ArrayList hierarchy = new ArrayList();
		while (current.parentCollection != null)
		{
			hierarchy.addItem(current); 
			current = current.parentCollection.owner;
		}

		for (int i = hierarchy.size() - 1; i >= 0; i--) 
		{
			GroupShapeEx group = (GroupShapeEx) hierarchy.get_Item(i); 

			ShapeFrameEx groupFrame1 = group.getRawFrame().Clone_2(); 

			// The group's angle is removed first, then the sign is flipped for a group mirrored on
			// one axis, reversing the order used in applyGroupTransform.
			localRotation = localRotation - groupFrame1.getRotation(); 
			if (groupFrame1.getFlipH() ^ groupFrame1.getFlipV())
			{
				localRotation = -localRotation;
			}

			swapped = swapped ^ group.isRotatedQuarterTurn(); 
			// A quarter-turned group exchanges the axes, so the scales and flips gathered so far
			// switch places before this group's own values are folded in.
			if (group.isRotatedQuarterTurn())
			{
				double temp = localScaleX; 
				localScaleX = localScaleY; 
				localScaleY = temp; 
				boolean flipTemp = flipH; 
				flipH = flipV; 
				flipV = flipTemp; 
			}

			flipH = flipH ^ groupFrame1.getFlipH(); 
			flipV = flipV ^ groupFrame1.getFlipV(); 
			localScaleX *= group.scaleX; 
			localScaleY *= group.scaleY;

			// Negative angle in radians, so the offset from the group centre is rotated back by
			// the group's rotation.
			double rotationRadians = -groupFrame1.getRotation() / 180.0f * 3.141592653589793; 
			double cosRot = MathUtil2.cos(rotationRadians); 
			double sinRot = MathUtil2.sin(rotationRadians);

			double offsetX = localCenterX - group.frameCenterX; 
			double offsetY = localCenterY - group.frameCenterY;

			// For an outer group, the rotated offset is expressed relative to the next inner
			// group's frame centre using the accumulated scale. Only the innermost group (i == 0)
			// divides by the scale and adds its child centre.
			if (i > 0) 
			{ 
				GroupShapeEx child = (GroupShapeEx) hierarchy.get_Item(i - 1); 
				double childCenterX = child.frameCenterX; 
				double childCenterY = child.frameCenterY;

				localCenterX = (((((offsetX * cosRot) - (offsetY * sinRot)) * (groupFrame1.getFlipH() ? -1 : 1)) - ((childCenterX - group.childCenterX) * localScaleX)) + childCenterX); 
				localCenterY = (((((offsetX * sinRot) + (offsetY * cosRot)) * (groupFrame1.getFlipV() ? -1 : 1)) - ((childCenterY - group.childCenterY) * localScaleY)) + childCenterY);

			}

			else 
			{ 
				// Innermost level: the offset is divided by the total scale and placed around the
				// group's child-space centre. For example, an offset of 40 with scale 2 and child
				// centre 10 gives a local centre of 30.
				localCenterX = ((((offsetX * cosRot) - (offsetY * sinRot)) * (groupFrame1.getFlipH() ? -1 : 1)) / localScaleX) + group.childCenterX; 
				localCenterY = ((((offsetX * sinRot) + (offsetY * cosRot)) * (groupFrame1.getFlipV() ? -1 : 1)) / localScaleY) + group.childCenterY;
			}
		}

		float normalizedRotation = ShapeFrameEx.normalizeRotation(localRotation); 
		// Angles strictly between 45 and 135 or between 225 and 315 count as a quarter-turn;
		// exactly 45 or 135 do not.
		boolean swapExtents = ((normalizedRotation > 45.0f) && (normalizedRotation < 135.0f)) || ((normalizedRotation > 225.0f) && (normalizedRotation < 315.0f)); 
		double width; 
		double height; 
		if (!swapExtents) 
		{ 
			width = localWidth / localScaleX;
			height = localHeight / localScaleY;
		}
		else 
		{ 
			// For a quarter-turned result, the width is divided by the vertical scale and the
			// flips swap back, matching the axis exchange made during the forward mapping.
			width = localWidth / localScaleY;
			height = localHeight / localScaleX;
			boolean flipTemp = flipH; 
			flipH = flipV; 
			flipV = flipTemp;
		}

		// The shape's own flips are XORed onto the flips gathered from the groups.
		return new ShapeFrameEx((float)(localCenterX - (width / 2.0)),
								(float)(localCenterY - (height / 2.0)), 
								(float)width, 
								(float)height, 
								flipH ^ groupFrame.getFlipH(),
								flipV ^ groupFrame.getFlipV(),
								normalizedRotation);
	}
	
	/***Line Format Object***/
	LineFormatEx lineFormat;
	/**Get line format of the shape*/
	public LineFormatEx getLineFormat() 
	{
		return this.lineFormat;
	}
	
	/***Three Dimensional Format Object***/
	ThreeDFormatEx threeDFormat;
	/**Get three dimensional format of the shape*/
	public ThreeDFormatEx getThreeDFormat() 
	{
		return this.threeDFormat;
	}
	
	/***Effect Format Object***/
	EffectFormatEx effectFormat;
	/**Get effect format of the shape*/
	public EffectFormatEx getEffectFormat() 
	{
		return this.effectFormat;
	}

	/** Fill Format Object***/
	FillFormatEx fillFormat;
	/**Get fill format of the shape*/
	public FillFormatEx getFillFormat() 
	{
		return this.fillFormat;
	}
	
	public LineFormatDataEx createLineFormatData() 
	{ 
		return createLineFormatDataInternal(); 
	}

	public FillFormatDataEx createFillFormatData() 
	{ 
		return createFillFormatDataInternal(); 
	}

	public EffectFormatDataEx createEffectFormatData() 
	{ 
		return createEffectFormatDataInternal(); 
	}

	public ThreeDFormatDataEx createThreeDFormatData() 
	{
		return createThreeDFormatDataInternal(); 
	}

	/**
	 * These return null in this class, so each public create*FormatData call yields null unless a
	 * subclass overrides the matching method.
	 */
	LineFormatDataEx createLineFormatDataInternal() 
	{ 
		return null; 
	}

	FillFormatDataEx createFillFormatDataInternal() 
	{ 
		return null; 
	}

	EffectFormatDataEx createEffectFormatDataInternal() 
	{
		return null; 
	}

	ThreeDFormatDataEx createThreeDFormatDataInternal() 
	{ 
		return null; 
	}
	
	/** Hyperlink Click***/
	private HyperlinkEx hyperlinkClick = null;
	/**Get HyperlinkClick*/
	public HyperlinkEx getHLinkClick() 
	{ 
		return this.hyperlinkClick; 
	}
	
	public void setHLinkClick(HyperlinkEx value)
	{
		this.hyperlinkClick = value;
	}
	
	/** Hyperlink Mouseover***/
	private HyperlinkEx hyperlinkMouseOver = null;
	/**Get HyperlinkMouseOver*/
	public HyperlinkEx getHLinkMouseOver() 
	{ 
		return this.hyperlinkMouseOver; 
	}

	public void setHLinkMouseOver(HyperlinkEx value)
	{
		this.hyperlinkMouseOver = value;
	}
	
	/**
	 * Custom data is read in bindToSlideTree and written last in saveToXml's non-visual element.
	 */
	CustomDataEx customData = new CustomDataEx();
	
	Timeline tagData = new Timeline();
	
	public float getX() 
	{
		return getFrame().getX(); 
	}
	public void setX(float value) 
	{
		// Changes smaller than 0.0001 are ignored, so setting a value equal to the current one
		// does not touch the frame or changeCount.
		ShapeFrameEx existingFrame = this.getFrame().Clone_2();
		if (MathUtil2.abs(existingFrame.getX() - value) > 0.0001)
		{
			this.setFrame(new ShapeFrameEx(value, existingFrame.getY(), existingFrame.getWidth(), existingFrame.getHeight(), existingFrame.getFlipH(), existingFrame.getFlipV(), existingFrame.getRotation()));
			// Together with the increment inside setFrame, each effective change raises
			// changeCount by two.
			this.incrementChangeCount();
		}
	}
	public float getY() 
	{
		return getFrame().getY(); 
	}
	public void setY(float value) 
	{
		ShapeFrameEx existingFrame = this.getFrame().Clone_2();
		if (MathUtil2.abs(existingFrame.getY() - value) > 0.0001)
		{
			this.setFrame(new ShapeFrameEx(existingFrame.getX(), value, existingFrame.getWidth(), existingFrame.getHeight(), existingFrame.getFlipH(), existingFrame.getFlipV(), existingFrame.getRotation()));
			this.incrementChangeCount();
		}
	}
	public float getWidth() 
	{
		return getFrame().getWidth(); 
	}
	public void setWidth(float value) 
	{
		ShapeFrameEx existingFrame = this.getFrame().Clone_2();
		if (MathUtil2.abs(existingFrame.getWidth() - value) > 0.0001)
		{
			this.setFrame(new ShapeFrameEx(existingFrame.getX(), existingFrame.getY(), value, existingFrame.getHeight(), existingFrame.getFlipH(), existingFrame.getFlipV(), existingFrame.getRotation()));
			this.incrementChangeCount();
		}
	}
	public float getHeight() 
	{
		return getFrame().getHeight(); 
	}
	public void setHeight(float value) 
	{
		ShapeFrameEx existingFrame = this.getFrame().Clone_2();
		if (MathUtil2.abs(existingFrame.getHeight() - value) > 0.0001)
		{
			this.setFrame(new ShapeFrameEx(existingFrame.getX(), existingFrame.getY(), existingFrame.getWidth(), value, existingFrame.getFlipH(), existingFrame.getFlipV(), existingFrame.getRotation()));
			this.incrementChangeCount();
		}
	}

	/**
	 * Position is the index in the parent collection, or 0 when the shape has no collection.
	 */
	public int getZOrderPosition()
	{
		int position = 0;
		if (this.parentCollection != null)
		{
			position = this.parentCollection.indexOf(this);
		}
		return position;
	}
	void onZOrderChanged(int oldPosition)
	{
	}
	
	// The angle of clockwise rotation between the radial and rotational direction in degrees.
	public float getRotation()
	{
		return this.getFrameInternal().getRotation();
	}
	// The angle of clockwise rotation between the radial and rotational direction in degrees.
	public void setRotation(float value)
	{
        ShapeFrameEx existingFrame = this.getFrame().Clone_2();

        // The incoming angle is normalized before comparing, so it is checked against the stored
        // angle in the same range.
        float fullRotation = ShapeFrameEx.normalizeRotation(value);

        if (MathUtil2.abs(existingFrame.getRotation() - fullRotation) > 0.0001)
        {

            this.setFrame(new ShapeFrameEx(existingFrame.getX(), existingFrame.getY(), existingFrame.getWidth(), existingFrame.getHeight(), existingFrame.getFlipH(), existingFrame.getFlipV(), fullRotation));
            this.incrementChangeCount();

        }

	}
	
	// True when the raw rotation is close to 90 or 270 degrees, so width and height swap.
	boolean isRotatedQuarterTurn()
	{
		// The raw stored rotation is used, not the resolved one, so an inherited or group rotation
		// does not affect this test. For example, 100 gives true and 45 gives false.
		float rotation = ShapeFrameEx.normalizeRotation(frameData.getRotation());
		return rotation > 45.0F && rotation < 135.0F || rotation > 225.0F && rotation < 315.0F;
	}
	
	/**
	 * For a quarter-turned shape, the box is swapped around its centre. A 100×20 frame at (0,0)
	 * rotated 90° has centre (50,10) and gives the rectangle (40, −40, 20, 100).
	 */
	RectangleF getLayoutBounds()
	{
		ShapeFrameEx frame = getFrameFromPlaceholder().Clone_2();
		if (isRotatedQuarterTurn())
		{
			float centerX = frame.getX() + frame.getWidth() / 2.0F;
			float centerY = frame.getY() + frame.getHeight() / 2.0F;
			return new RectangleF(centerX - frame.getHeight() / 2.0F,
					centerY - frame.getWidth() / 2.0F, frame.getHeight(), frame.getWidth());
		}
		return frame.toRectangle();
	}
	
	/**
	 * Rotation is left as is; x, y, width and height become NaN, so they are filled from
	 * placeholders again on the next resolve.
	 */
	void resetFrameValues()
	{
		frameData.setFlipH(false);
		frameData.setFlipV(false);
		frameData.setX(Float.NaN);
		frameData.setY(Float.NaN);
		frameData.setWidth(Float.NaN);
		frameData.setHeight(Float.NaN);
	}
	
	/**
	 * The raw local frame; only the record-based constructor creates it here, from the shape
	 * record.
	 */
	TransformRect frameData;
	
	public boolean isTextHolder()
	{
		return this.placeholder != null;
	}
	
	/**
	 * The format objects start null; getLineFormat, getFillFormat and getThreeDFormat return null
	 * until something assigns them.
	 */
	ShapeEx(BaseSlideEx slide)
	{
		this.slide = slide;
		this.lineFormat = null;
		this.fillFormat = null;
		this.threeDFormat = null;
	}
	
	
	ShapeEx(BaseSlideEx slide, XmlElement xmlEl)
	{
		this(slide);
		xmlElement = xmlEl;
	}
	
	/**
	 * Builds the shape from a binary shape record: it registers the record by its id, reads
	 * alternative text, name and the hidden bit from the property table, links any placeholder,
	 * and creates frameData from the record.
	 */
	ShapeEx(ShapeExCollection destCollection, ShapeRecord baseShape, ShapeContext context)
	{
		this(destCollection.owner.getSlide());
				
		this.parentCollection = destCollection;
						
		shapeData = new ShapeLinkData();
		shapeData.shape = baseShape;
		EscherShape sp = null;
		if (baseShape instanceof EscherShape)
		{
			sp = (EscherShape)baseShape;
		}
		if (sp != null)
		{
			// Alternative text starts as an empty string, so a record without that property still
			// yields "" rather than null.
			alternativeText = "";
			this.shapeId = sp.getShapeAtom().getShapeId();
			// The record is registered in the drawing's shapesById map under this id, so other
			// records can find it by id.
			context.drawing.shapesById.set_Item(LongKeys.toKey(shapeId), baseShape);
			if (sp.getProperties() != null)
			{
				Object record = sp.getProperties().getPropertyTable().get_Item(BitMath.toKey(897));
				BinaryPropertyValue valueObj = record instanceof BinaryPropertyValue ? (BinaryPropertyValue)record : null;
				if (valueObj != null)
				{
					UnicodeEncoding encoding = new UnicodeEncoding();
					char[] strarr = encoding.getChars(valueObj.getData());
					if (strarr != null)
					{
						if(strarr.length > 0)
						{

							// A trailing NUL character is dropped. For example, the characters A,
							// b, NUL give "Ab"; without a NUL, all characters are kept.
							if (strarr[strarr.length - 1] == '\0')
							{
								alternativeText = StringHelper.newString(strarr,0, strarr.length - 1);
							}
							else
							{
								alternativeText = StringHelper.newString(strarr);
							}
						}
					}
				}
				// The name is decoded with the same NUL rule; if the property is absent, name
				// stays null.
				record = sp.getProperties().getPropertyTable().get_Item(BitMath.toKey(896));
				valueObj = record instanceof BinaryPropertyValue ? (BinaryPropertyValue)record : null;
				if (valueObj != null)
				{
					UnicodeEncoding encoding = new UnicodeEncoding();
					char[] strarr = encoding.getChars(valueObj.getData());
					if (strarr != null)
					{
						if(strarr.length > 0)
						{
						
							if (strarr[strarr.length - 1] == '\0')
							{
								name = StringHelper.newString(strarr,0, strarr.length - 1);
							}
							else
							{
								name = StringHelper.newString(strarr);
							}
						}
					}
				}
				Object recordSp = sp.getProperties().getPropertyTable().get_Item(BitMath.toKey(959));
				EscherSimpleProperty ep = recordSp instanceof EscherSimpleProperty ? (EscherSimpleProperty)recordSp : null;
				if (ep != null)
				{
					// The value is masked to its low 32 bits and bit 2 sets hidden; an absent
					// property leaves hidden at false.
					this.hidden = ((ep.getValue() & 0xFFFFFFFFL) & 2) != 0;
				}
				
				
				 if (sp.getClientData() != null)
                {
                    if (sp.getClientData().getPlaceholderData() != null)
                    {
                        // A placeholder link recorded for this record supplies the id and parent
                        // shape; otherwise a fixed id and a null parent shape are used with the
                        // record itself.
                        PlaceholderLink plsChild = (PlaceholderLink)context.placeholderLinks.get_Item(sp);
                        if (plsChild != null)
                        {
                            this.placeholder = PlaceholderEx.create(plsChild.id, getParent(), plsChild.parentShape, plsChild.shape, context);
                        }
                        else
                        {
                            this.placeholder = PlaceholderEx.create(4294967295L, getParent(), null, sp, context);
                        }
                    } 
                }
			}
			// frameData is created only when the record is an EscherShape; for other records it
			// stays null.
			frameData = new TransformRect(sp);
		}
	}
	
	/**
	 * Writes name, alternative text and the hidden flag back into the record's property table, in
	 * the encoding the constructor reads; it does nothing if the record has no properties.
	 */
	void writeTextProperties()
	{
		EscherShape sp = null;
		ShapeRecord baseShape = shapeData.shape;
		if (baseShape instanceof EscherShape)
		{
			sp = (EscherShape)baseShape;
		}
		if (sp != null && sp.getProperties() != null)
		{
			
			// 1. Add Alternative text.
			UnicodeEncoding encoding = new UnicodeEncoding();
			byte[] data = encoding.getBytes(alternativeText);
			// Two zero bytes are appended after the text, giving the trailing NUL that the
			// constructor strips on load.
			byte[] newdata = new byte[data.length + 2];
			System.arraycopy(data, 0, newdata, 0, data.length);
			newdata[newdata.length - 1] = 0;
			newdata[newdata.length - 2] = 0;
			BinaryPropertyValue valueObj = new BinaryPropertyValue(897, true, newdata.length);
			valueObj.setData(newdata);

			sp.getProperties().getPropertyTable().set_Item(BitMath.toKey(897), valueObj);
			
			// 2. Add shape name.
			data = encoding.getBytes(name != null ? name : "");
			newdata = new byte[data.length + 2];
			System.arraycopy(data, 0, newdata, 0, data.length);
			newdata[newdata.length - 1] = 0;
			newdata[newdata.length - 2] = 0;
			valueObj = new BinaryPropertyValue(896, true, newdata.length);
			valueObj.setData(newdata);

			sp.getProperties().getPropertyTable().set_Item(BitMath.toKey(896), valueObj);
			
			// 3. Display hidden option
			try{
			PropertyHolder holder=  sp.getProperties();
			Object recordSp = holder.getPropertyTable().get_Item(BitMath.toKey(959));
			EscherSimpleProperty ep = recordSp instanceof EscherSimpleProperty ? (EscherSimpleProperty)recordSp : null;
			 // Any exception in this step, including one from a missing property 959, is passed to
			 // ResourceUtil.ignoreException; steps 1 and 2 have already been stored by then.
			 long bits = ep.getValue();
			if (hidden)
			{
				// The bits of mask 0x20002, which include the bit 2 tested on load, are set
				// together when hidden and cleared together otherwise.
				bits = (bits & 0xFFFFFFFFL) | 0x20002L;
			}
			else
			{
				bits = (bits & 0xFFFFFFFFL) & ~0x20002L;
			}
			
			EscherSimpleProperty esp = new EscherSimpleProperty(959, false, bits);
			holder.getPropertyTable().set_Item(BitMath.toKey(959), esp);
			}
			catch(Exception e)
			{
				ResourceUtil.ignoreException(e);
			}
		 }
		
	}
	
	/**
	 * DrawShape method
	 *param graphics Obj
	**/
	void renderShape(BaseRenderer g, RenderOptions options) throws CloneNotSupportedException
	{
		// Hidden shapes are skipped before any frame work is done.
		if (this.getHidden())
			return;
		
		// The resolved slide-space frame is used, so placeholder inheritance and group mapping
		// both affect what is drawn.
		ShapeFrameEx frame = this.getResolvedFrame().Clone_2();

		// Nothing is drawn while the frame is not fully defined
		float x = frame.getX();
		float y = frame.getY();
		float width = frame.getWidth();
		float height = frame.getHeight();
		if (FloatUtil.isNaN(x) || FloatUtil.isNaN(y) || FloatUtil.isNaN(width) || FloatUtil.isNaN(height))
				return;
		
		// The hyperlink region is opened before drawing and closed afterwards, so it covers
		// exactly the outline drawn between the two calls.
		if (getHLinkClick() != null) 
			g.beginHyperlink(getHLinkClick()); 

		g.setTransform(buildTransform(frame.Clone_2()));
		
		// Draws only the frame rectangle outline with the frame colour.
		g.drawPolygon(frame.toRectangle().toPoints(), null, new OutlinePen(Color.getFrameColor().toArgb()));

	if (getHLinkClick() != null) 
			g.endHyperlink();
	}
	
	 /**
	  * Builds a matrix that mirrors about the frame centre and then rotates about that centre.
	  * With flipH, x maps to 2·cx − x; for example, cx = 50 sends x = 10 to 90.
	  */
	 static com.aspose.slides.drawing.core.Matrix buildTransform(ShapeFrameEx frame)
    {
        com.aspose.slides.drawing.core.Matrix transform = new com.aspose.slides.drawing.core.Matrix(frame.getFlipH() ? -1.0F : 1.0F, 0.0F, 0.0F, frame.getFlipV() ? -1.0F : 1.0F,
            frame.getFlipH() ? frame.getCenterX() * 2.0F : 0.0F,
            frame.getFlipV() ? frame.getCenterY() * 2.0F : 0.0F);
        if (!FloatUtil.isNaN(frame.getRotation()))
        {
        	// When exactly one axis is mirrored, the angle is negated so the rotation appears in
        	// the same visual direction after mirroring; a NaN rotation adds no rotation.
        	transform.rotateAt(frame.getFlipH() ^ frame.getFlipV() ? -frame.getRotation() : frame.getRotation(),
                new PointF(frame.getCenterX(), frame.getCenterY()),
								0);
        }

        return transform;
    }



	public boolean getHidden()
	{
		return hidden;
	}
	public void setHidden(boolean value)
	{
		hidden = value;
	}

	/**
	 * Tests the orientation of the three points by the sign of the doubled triangle area.
	**/
	static boolean isClockwise(float cx, float cy, float v1x, float v1y, float v2x, float v2y)
	{
		// For example, centre (0,0), v1 (1,0) and v2 (0,1) give 0·(0−1) + 1·(1−0) + 0·(0−0) = 1,
		// so the result is true; collinear points give 0 and false.
		return (cx * (v1y - v2y) + v1x * (v2y - cy) + v2x * (cy - v1y)) > 0;
	}

	/**
	 * The base shape has no elements and returns the shared empty array.
	 */
	ShapeElement[] getShapeElements()
	{
		return emptyShape;
	}

	// Connection points in slide coordinates, built from the relative points of the shape.
	PointF[] getConnectionPoints()
	{
		// Relative points are fractions of the frame. For example, frame (10, 20, 100, 40) and
		// relative point (0.5, 0) give (60, 20).
		PointF[] relativePoints = getRelativeConnectionPoints();
		ShapeFrameEx frame = getFrame().Clone_2();
		if (relativePoints != null && relativePoints.length != 0)
		{
			// The PointF component class is looked up once and cached in the static pointClass.
			Class pointClass = ShapeEx.pointClass;
			if (pointClass == null)
			{
				pointClass = new PointF[0].getClass().getComponentType();
				ShapeEx.pointClass = pointClass;
			}
			PointF[] points = (PointF[]) ArrayUtil.toJavaArray(ArrayUtil.createInstance(TypeUtil.getType(pointClass),
					relativePoints.length));
			for (int i = 0; i < relativePoints.length; i++)
			{
				points[i] = new PointF(frame.getX() + relativePoints[i].getX() * frame.getWidth(),
						frame.getY() + relativePoints[i].getY() * frame.getHeight());
			}
			return points;
		}
		// With no relative points, the shared empty array is returned instead of null.
		return emptyConnectionPoints;
	}

	PointF[] getRelativeConnectionPoints()
	{
		return null;
	}

	/**
	 * True whenever getRelativeConnectionPoints returns null, which is always the case in this
	 * class.
	 */
	boolean usesDefaultConnectionPoints()
	{
		return getRelativeConnectionPoints() == null;
	}

	int[] getConnectionPointIndices()
	{
		return null;
	}

	long getShapeId()
	{
		return shapeId;
	}

	void setShapeId(long value)
	{
		shapeId = value;
	}
	
	public String getAlternativeText()
    {
        return alternativeText;
    }
    
	public void setAlternativeText(String value)
    {
			alternativeText = value;
    }
	public String getName()
    {
        return name;
    }
	
	public void setName(String value)
    {
        name = value;
    }
	
	void ensureFrameLoaded()
    {
	}

				/**
				 * Each call adds one; getLastUpdate reports this counter.
				 */
				void incrementChangeCount()
                {
                  changeCount++; 
                }


				/**
				 * The dictionary is not used; lastUpdate simply takes the current changeCount.
				 */
				void updateLastUpdate(IDictionary activeTimestamps)
				{
					lastUpdate = getLastUpdate();
		}

				void loadRelationships(ShapeContext supportFile,IDictionary activeTimestamps)
               {
               }
		public BaseSlideEx getParent()
        {
			return this.slide;
        }
		
		ShapeExCollection parentCollection;
		
		
		
		/**
		 * Rebuilds the non-visual element in a fixed order: media children are saved, the element
		 * is cleared, then the placeholder, media, tags and custom data are written. Simple
		 * properties are then copied into NvProperties; nothing happens when no tree is bound.
		 */
		void saveToXml(SaveContext ctx)
		{
			if (slideShapeTree != null)
			{
				NvPrElement doc=slideShapeTree.getNvPrElement();
				if(doc!=null)
				{
					// Children with the media names in the drawing namespace are pulled out before
					// clear(), so they survive and are appended back after the placeholder.
					XmlElement xc = doc.extractChildren(mediaTypeNames, "http://schemas.openxmlformats.org/drawingml/2006/main");
					doc.clear();
					
					if(this.placeholder!=null)
					{
						this.placeholder.writeTo(doc);
					}
					
					if (xc != null)
					{
						doc.appendChild(xc);
					}
					this.tagData.writeTo(doc);
					
					this.customData.writeTo(doc);
					
					
				}

				// getNvProperties is dereferenced without a check, so a bound tree is expected to
				// supply it.
				NvProperties NvProps=slideShapeTree.getNvProperties();
				
				NvProps.hyperlinkClick = this.hyperlinkClick;
				NvProps.hyperlinkMouseOver = this.hyperlinkMouseOver;
				NvProps.hidden = this.hidden;
				NvProps.id = this.shapeId;
				// Empty alternative text and description are saved as null, and a null name as "",
				// reversing how bindToSlideTree reads them.
				NvProps.alternativeText = "".equals(this.alternativeText) ? null : this.alternativeText;
				NvProps.name = this.name != null ? this.name : "";
				NvProps.description = "".equals(this.description) ? null : this.description;
			}
		}
			
		/**
		 * The result and the one-element out arrays depend only on printOptions: 0 draws
		 * (handled), 2 skips (handled), 3 skips (not handled), and any other value draws with
		 * DrawingControls.DEFAULT stored in selectedControl[0].
		 */
		protected boolean shouldDraw(int printOptions, IDrawingControl[] selectedControl, boolean[] handledOut)
		{
			switch (printOptions)
			{
			case 0:

				handledOut[0] = true;

				return true;

			case 2:

				handledOut[0] = true;

				return false;

			case 3:

				handledOut[0] = false;

				return false;

			default:

				selectedControl[0] = DrawingControls.DEFAULT;

				handledOut[0] = true;

				return true;
			}
		}
		
		public BaseSlideEx getSlide() {
			return this.slide != null ? this.slide : null; 
		}
		/**
		 * Returns null when the shape has no slide; otherwise the slide's parent presentation.
		 */
		public PresentationEx getPresentation() {
			return this.slide != null ? this.slide.getParent() : null;
		}
		BaseSlideEx slide;
		
		private boolean hidden = false;
		
		/**The unique id for the shape*/
		private long shapeId;
		/** Name of the shape */
		private String name;
		/**The Alternative text for the shape*/
		private String alternativeText;
		
		
		protected AnimationSettings m_animationSettings;
		
		protected static ShapeElement[] emptyShape = new ShapeElement[0];
		
		protected static PointF[] emptyConnectionPoints;
		private static IntPoint[] emptyFrames;	

		/**
		 * Four relative points, one at the middle of each side: top, left, bottom and right.
		 */
		protected final static PointF[] defaultConnectionPoints = new PointF[]
		{
			new PointF(0.5f, 0.0f),
			new PointF(0.0f, 0.5f),
			new PointF(0.5f, 1.0f),
			new PointF(1.0f, 0.5f)
		};
		
		private static final String[] reservedNodeNames = new String[]
		{
			"custDataLst",
			"extLst"
		};

		/**
		 * Element names kept across the clear in saveToXml.
		 */
		private String[] mediaTypeNames = new String[] {
			"audioCd",
			"wavAudioFile",
			"audioFile",
			"videoFile",
			"quickTimeFile"
		};
		
		private SlideShapeTree slideShapeTree;
		
		ShapeChangeListener changeListener;
		/**
		 * The change event is created with this shape as its source.
		 */
		final Event<ShapeChangeListener> changeEvent = new ShapeChangeEvent(this);
		void bindXmlNode(String authorityScheme,String nodeName) 
		{ 
			
			// Binding happens only once; later calls keep the existing tree.
			if(slideShapeTree != null) { 
				return; 
			}

			// The first argument is used as the child element name, and the result must be a
			// SlideShapeTree for the cast to succeed.
			slideShapeTree=(SlideShapeTree)this.xmlElement.ensureChild(authorityScheme,this.xmlElement.getNamespaceURI());
			if(nodeName!= null) {
				xmlElement.ensureChild(nodeName,this.xmlElement.getNamespaceURI());
			}

		}

		void onStaticUpdate() 
		{
		}
		/**
		 * The listener is told about the removal before the placeholder is dropped, so it still
		 * sees the shape with its placeholder.
		 */
		void removeFromSlide() { 
			if(this.changeListener!= null) {
				this.changeListener.onShapeRemoved(this); 
			}
			this.removePlaceholder();
		}

		/**
		 * Edit counter read by getLastUpdate and copied into lastUpdate by updateLastUpdate.
		 */
		long changeCount = 0; 
		GroupCache cachedGroup = null;

		void onSwitch() {
		}

		/**
		 * Reads the placeholder, tags, custom data and simple properties from a non-visual tree;
		 * passing null only clears the stored tree reference.
		 */
		void bindToSlideTree(SlideShapeTree nvprops) { 
			this.slideShapeTree = nvprops;
			if (this.slideShapeTree != null)
			{
				NvPrElement xmlDoc = this.slideShapeTree.getNvPrElement();
				if (xmlDoc != null)
				{
					if (xmlDoc.getPlaceholderElement() != null)
					{
						// A new placeholder is created only when the XML has a placeholder
						// element; otherwise any existing placeholder is kept.
						this.placeholder = new PlaceholderEx(this.slideShapeTree.getNvPrElement().getPlaceholderElement());
					}
					tagData.readFrom(xmlDoc);
					customData.readFrom(xmlDoc);
				}
				NvProperties nvProps = this.slideShapeTree.getNvProperties();
				this.hyperlinkClick = nvProps.hyperlinkClick;
				this.hyperlinkMouseOver = nvProps.hyperlinkMouseOver;
				this.hidden = nvProps.hidden;
				this.shapeId = nvProps.id;
				// Missing alternative text, name and description become "" so the getters do not
				// return null after binding.
				this.alternativeText = nvProps.alternativeText == null ? "" : nvProps.alternativeText;
				this.name = nvProps.name == null ? "" : nvProps.name;
				this.description = nvProps.description == null ? "" : nvProps.description;
			}
		}

		/**
		 * Starts at 0xFFFFFFFFL rather than 0, so it differs from the initial changeCount of 0
		 * until updateLastUpdate runs.
		 */
		long lastUpdate = 0xFFFFFFFFL; 
		long getLastUpdate() 
		{ 
			return this.changeCount; 
		}
		
		static Class intPointClass;
		static Class pointClass;

		private String description;

		/**
		 * Builds the shared zero-length PointF and IntPoint arrays once, caching each component
		 * class in its static field first.
		 */
		static
		{
			Class pointClass = ShapeEx.pointClass;
			if (pointClass == null)
			{
				pointClass = new PointF[0].getClass().getComponentType();
				ShapeEx.pointClass = pointClass;
			}
			emptyConnectionPoints = (PointF[]) ArrayUtil.toJavaArray(ArrayUtil.createInstance(TypeUtil.getType(pointClass), 0));
			Class intPointClass = ShapeEx.intPointClass;
			if (intPointClass == null)
			{
				intPointClass = new IntPoint[0].getClass().getComponentType();
				ShapeEx.intPointClass = intPointClass;
			}
			emptyFrames = (IntPoint[]) ArrayUtil.toJavaArray(ArrayUtil.createInstance(TypeUtil.getType(intPointClass), 0));
		}
}
