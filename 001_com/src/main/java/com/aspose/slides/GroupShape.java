/*
 * Holds a collection of child shapes and passes layout, rendering walks and element creation down
 * to them, while keeping the group's own attributes (protection, rotation, name, alternative text,
 * hidden flag, master id, absolute size) as numbered properties in the ShapeNode's property
 * holder, looked up through BitMath.toKey. The loading constructor fills the collection from the
 * node's child records. scaleChildren maps each child from the bounds stored in the group record
 * to the group's current unrotated bounds, then writes the group's insets back into that record.
 * Both rendering walks add a ChildTransform, built from the group's centre, rotation and flips, to
 * a new list made from the caller's stack before recursing into the children. Line and fill
 * formats return null, and adding a text frame throws.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.platform.core.text.UnicodeEncoding;
import com.aspose.slides.util.util.core.core.core.internal.util.BitMath;
import com.aspose.slides.util.util.core.core.core.internal.util.CollectionIterators;

import java.util.Iterator;

/// <summary>
/// The Shape subclass, which corresponds to grouping of shapes.
/// </summary>
public class GroupShape extends Shape 
{
    /**
     * Children of this group; both constructors set its parentGroup to this instance before
     * anything else touches it.
     */
    ShapeCollection shapes = new ShapeCollection();

	/**
	 * Builds an empty group without assigning shapeData, so the getters below that test getData()
	 * for null fall back to their defaults.
	 */
	GroupShape(BaseSlide s)
		
	{
		super(s);
        shapes.parentGroup = this;
		m_animationSettings = new AnimationSettings(this);
	}
	GroupShape(BaseSlide shSlide, ShapeNode data) throws CloneNotSupportedException
		
	{
		super(shSlide);
        shapes.parentGroup = this;
		m_animationSettings = new AnimationSettings(this);
		this.shapeData = data;
		// shapeData must be assigned first because the children are read from its child records;
		// they are loaded against m_parent into this group's collection.
		ShapeCollection.loadShapes(this.shapeData.getChildRecords(), m_parent, shapes, true, false);
		// Tags are created only when loading the children left none in place.
		if (m_tags == null)
		{
			m_tags = new TagCollection(this);
		}
	}
	
    /**
     * No EscherShape is exposed through this override; the group's record data is reached through
     * getData, whose cast throws ClassCastException if shapeData holds some other type.
     */
    @Override
    EscherShape getShapeData() {
        return null;
    }

    @Override
	ShapeNode getData() {
		return (ShapeNode) shapeData;
	}
	/// <summary>
	/// Gets the format of the line of shape. Group shape has no own line format.
	/// </summary>
	/// <value>The format of the line.</value>
	@Override
	public LineFormat getLineFormat()
	{
		// Callers get null rather than an empty format, so they must check before use.
		return null;
	}

	/// <summary>
	/// Gets the format of the shape. Group shape has no own fill format.
	/// </summary>
	/// <value>The format of the shape.</value>
	@Override
	public FillFormat getFillFormat()
	{
		return null;
	}
	void scaleChildren()
	{
		// An empty group has nothing to rescale, so the group record is left as it is.
		if (getShapes().getCount() == 0)
		{
			return;
		}
		int oldx = getData().getGroupRecord().getX();
		int oldy = getData().getGroupRecord().getY();
		int oldwidth = getData().getGroupRecord().getWidth();
		int oldheight = getData().getGroupRecord().getHeight();

		int x = getUnrotatedX();
		int y = getUnrotatedY();

		int width = getUnrotatedWidth();
		int height = getUnrotatedHeight();

		// When the stored bounds already match, only nested groups are visited, so each of them
		// can still compare its own record against its own geometry.
		if (oldx == x && oldy == y && oldwidth == width && oldheight == height)
		{
			Iterator iterator = CollectionIterators.iterator(getShapes());
			while (iterator.hasNext())
			{
				Shape shape = (Shape) iterator.next();
				GroupShape tempVar = shape instanceof GroupShape ? (GroupShape)shape : null;
				if (tempVar != null)
				{
					tempVar.scaleChildren();
				}
			}
			return;
		}

		try
		{
			for (int i = 0; i < getShapes().getCount(); ++i)
			{
				Shape shape = getShapes().get_Item(i);

				// Right and bottom serve as extents here; each child is rescaled from the group
				// record's bounds to the current unrotated ones, with long products so that large
				// coordinates times a new size do not overflow int. Example: old x 0 and width
				// 100, new x 0 and width 200, child left 10 and right 20: cx = 10 + 20/2 = 20, new
				// right = 20*200/100 = 40, new left = 20*200/100 + 0 - 40/2 = 20.
				int cx = shape.getInsetLeft() + shape.getInsetRight() / 2;
				int cy = shape.getInsetTop() + shape.getInsetBottom() / 2;

				// A zero old width or height throws ArithmeticException, which the catch below
				// hands to ResourceUtil.ignoreException, skipping the record writes at the end.
				shape.setInsetRight((int)(((long)shape.getInsetRight() * width) / oldwidth));
				shape.setInsetBottom((int)(((long)shape.getInsetBottom() * height) / oldheight));

				shape.setInsetLeft((int)(((long)(cx - oldx) * width) / oldwidth + x - shape.getInsetRight() / 2));
				shape.setInsetTop((int)(((long)(cy - oldy) * height) / oldheight + y - shape.getInsetBottom() / 2));

				// A nested group is rescaled only after its own insets change, so it measures its
				// new bounds against its stored record.
				Shape child = getShapes().get_Item(i);
				GroupShape gs = child instanceof GroupShape ? (GroupShape)child : null;

				if (gs != null)
				{
					gs.scaleChildren();
				}
			}

			// Storing the group's insets means a later call compares against these values and may
			// take the early return.
			getData().getGroupRecord().setX((int)(getInsetLeft()));
			getData().getGroupRecord().setY((int)(getInsetTop()));
			getData().getGroupRecord().setWidth((int)(getInsetRight()));
			getData().getGroupRecord().setHeight((int)(getInsetBottom()));

			// onLoad runs on every child only after all of them have been repositioned.
			Iterator iterator = CollectionIterators.iterator(getShapes());
			while (iterator.hasNext())
			{
				((Shape) iterator.next()).onLoad();
			}
		}
		catch(Exception ae) {ResourceUtil.ignoreException(ae);}
	}

	/**
	 * Walks child groups depth first in index order; shapes that are not groups are skipped.
	 */
	void clearNestedGroups()
	{
		for (int i = 0; i < getShapes().getCount(); ++i)
		{ 
			Shape sh = getShapes().get_Item(i);
			GroupShape gr = (sh instanceof GroupShape ? (GroupShape)sh : null);

			if (gr != null)
			{
				gr.clearNestedGroups();
			}
		}
	}

	@Override
	void collectElements(ImageBase ib, Matrix parentMatrix, ArrayList output, ArrayList transformsStack, RenderContext2 rc) throws CloneNotSupportedException
		
	{
		// Hidden or empty groups add nothing to the output, and neither do their children.
		if (getShapes().getCount() == 0 || getHidden())
		{
			return;
		}
		
		updateAutoFit();
		boolean newMaxXY = false;
		// The one-element arrays act as out-parameters: shouldDraw may replace the drawing control
		// and decides whether this group is drawn, and both results are read back afterwards.
		IDrawingControl[] controlsRef = new IDrawingControl[] { rc.drawingControl };
		boolean[] newMaxXYRef = new boolean[] { newMaxXY };
		this.shouldDraw(rc.drawingControl.checkObject(this, output), controlsRef, newMaxXYRef);
		rc.drawingControl = controlsRef[0];
		if (newMaxXYRef[0])
		{
			// The group stays on output while its children are collected, and the last element is
			// removed afterwards; that element is this group only if the child calls leave output
			// at the size they found it.
			output.addItem(this);
		
			// The new transform goes into a new list made from transformsStack, not into the
			// caller's list, so shapes outside this group never receive it.
			ArrayList transformStackCopy = new ArrayList(transformsStack);
    
			// adding new transform
			float cx = getX() + getWidth() / 2.0F;
			float cy = getY() + getHeight() / 2.0F;
			float angle = getRotation();
    
			// Mirror X and Mirror Y produces to mirroring x and y points of grouped items and
			// suppose that group rotation angle should be negated too.
			if (getFlipVertical() && !getFlipHorizontal() || !getFlipVertical() && getFlipHorizontal())
			{
				angle = -angle;
			}
    
			// Centre and angle are truncated to int, so a centre of 10 + 15/2.0 = 17.5 becomes 17.
			transformStackCopy.addItem(new ChildTransform((int)cx, (int)cy, (int)angle, getFlipHorizontal(), getFlipVertical()));
    
			for (int i = 0; i < getShapes().getCount(); ++i)
			{
				getShapes().get_Item(i).collectElements(ib, parentMatrix, output, transformStackCopy, rc);
			}
		
			// removing this group from the output
			output.removeAt(output.size() - 1);
		}
	}
	/**
	 * Same transform handling as collectElements, but without the drawing-control check and
	 * without adding the group to an output list.
	 */
	@Override
	void collectElementsTo(BaseRenderer ib, ArrayList transformsStack, RenderContext2 rc) throws CloneNotSupportedException
		
	{
		if (getShapes().getCount() == 0 || getHidden())
		{
			return;
		}
		
		updateAutoFit();
		{
			ArrayList transformStackCopy = new ArrayList(transformsStack);
    
			// adding new transform
			float cx = getX() + getWidth() / 2.0F;
			float cy = getY() + getHeight() / 2.0F;
			float angle = getRotation();
    
			// Mirror X and Mirror Y produces to mirroring x and y points of grouped items and
			// suppose that group rotation angle should be negated too.
			if (getFlipVertical() && !getFlipHorizontal() || !getFlipVertical() && getFlipHorizontal())
			{
				angle = -angle;
			}
    
			transformStackCopy.addItem(new ChildTransform((int)cx, (int)cy, (int)angle, getFlipHorizontal(), getFlipVertical()));
    
			for (int i = 0; i < getShapes().getCount(); ++i)
			{
				getShapes().get_Item(i).collectElementsTo(ib, transformStackCopy, rc);
			}
		}
	}
	@Override
	void createElements(ArrayList bucket, ShapeDrawingOptions adata) throws CloneNotSupportedException
	{
		// Every child adds its elements to the same bucket, in collection order, with the same
		// options.
		Iterator iterator = CollectionIterators.iterator(getShapes());
		while (iterator.hasNext())
		{
			((Shape) iterator.next()).createElements(bucket,adata);
		}
	}


	/// <summary>
	/// Gets the shape collection.
	/// </summary>
	/// <value>The shapes.</value>
	public ShapeCollection getShapes()
	{
		return shapes;
	}

	 /// <summary>
	 /// Gets the shape protection.
	 /// </summary>
	 /// <value>The protection.</value>
	 public long getProtection() {	 
	        // Returns 0 when there is no node, holder or property 127; only the ten low flags from
	        // 0x1 to 0x200 are ever reported.
	        long ret = 0;

	        if (getData() != null && getData().getPropertyHolder() != null) {
	            //take shape protection properties
	            Object tempVar = getData().getPropertyHolder().getProperties().get_Item(BitMath.toKey(127));
	            EscherSimpleProperty propGroupShapeBooleans = (tempVar instanceof EscherSimpleProperty ? (EscherSimpleProperty) tempVar : null);
	            if (propGroupShapeBooleans != null) {
	                long mask = propGroupShapeBooleans.getValue();
	                // The property is read as an unsigned 32-bit value. Example: 0x00030001 gives
	                // wMask 3 and wBooleans 1, so flag 0x1 is reported as set, flag 0x2 is masked
	                // in but false, and ret is 0x1.
	                int wMask = (int) (((mask & 0xffffffffL) >> 16));
	                int wBooleans = (int) (((mask & 0xffffffffL) & 0xffff));

	                // the upper 16 bits mark which flags are set, the lower 16 bits hold their values
	                if ((wMask & 0x1) != 0)
	                    ret |= ((wBooleans & 0x1) != 0) ? 0x1 : 0;
	                if ((wMask & 0x2) != 0)
	                    ret |= ((wBooleans & 0x2) != 0) ? 0x2 : 0;
	                if ((wMask & 0x4) != 0)
	                    ret |= ((wBooleans & 0x4) != 0) ? 0x4 : 0;
	                if ((wMask & 0x8) != 0)
	                    ret |= ((wBooleans & 0x8) != 0) ? 0x8 : 0;
	                if ((wMask & 0x10) != 0)
	                    ret |= ((wBooleans & 0x10) != 0) ? 0x10 : 0;
	                if ((wMask & 0x20) != 0)
	                    ret |= ((wBooleans & 0x20) != 0) ? 0x20 : 0;
	                if ((wMask & 0x40) != 0)
	                    ret |= ((wBooleans & 0x40) != 0) ? 0x40 : 0;
	                if ((wMask & 0x80) != 0)
	                    ret |= ((wBooleans & 0x80) != 0) ? 0x80 : 0;
	                if ((wMask & 0x100) != 0)
	                    ret |= ((wBooleans & 0x100) != 0) ? 0x100 : 0;
	                if ((wMask & 0x200) != 0)
	                    ret |= ((wBooleans & 0x200) != 0) ? 0x200 : 0;
	            }
	        }

	        return ret;
	    }

	 /// <summary>
	 /// Sets the shape protection.
	 /// </summary>
	 /// <value>The protection.</value>
	 public void setProtection(long value) {
	        try {
	            PropertyHolder ptbolders = getData().getPropertyHolder();
	            // Cleared flags get neither a value bit nor a mask bit, so the written value is
	            // rebuilt from the argument alone. Example: value 0x5 gives mask 0x00050005; bits
	            // above 0x200 are ignored.
	            long mask = (long)0;
	            // each flag sets its value bit and its mask bit (value << 16)
	            if ((value & 0x1) != 0)
	                mask |= 0x1 | (0x1 << 16);
	            if ((value & 0x2) != 0)
	                mask |= 0x2 | (0x2 << 16);
	            if ((value & 0x4) != 0)
	                mask |= 0x4 | (0x4 << 16);
	            if ((value & 0x8) != 0)
	                mask |= 0x8 | (0x8 << 16);
	            if ((value & 0x10) != 0)
	                mask |= 0x10 | (0x10 << 16);
	            if ((value & 0x20) != 0)
	                mask |= 0x20 | (0x20 << 16);
	            if ((value & 0x40) != 0)
	                mask |= 0x40 | (0x40 << 16);
	            if ((value & 0x80) != 0)
	                mask |= 0x80 | (0x80 << 16);
	            if ((value & 0x100) != 0)
	                mask |= 0x100 | (0x100 << 16);
	            if ((value & 0x200) != 0)
	                mask |= 0x200 | (0x200 << 16);

	            // A zero result removes property 127 entirely instead of storing zero; a null node
	            // or holder throws NullPointerException, which the catch swallows.
	            if (((mask) & 0xffffffffL) > 0) {
	                EscherSimpleProperty prop1 = new EscherSimpleProperty(127, false, mask);
	                ptbolders.getProperties().set_Item(BitMath.toKey(127), prop1);
	            } else
	                ptbolders.getProperties().removeItem(BitMath.toKey(127));
	        } catch (Exception e) {
	            ResourceUtil.ignoreException(e);
	        }
	    }

	    /// <summary>
	    /// Gets or sets rotation of the shape.
	    /// </summary>
	    /// <value>Rotation angle, measured in degrees.</value>
	    public int getRotation() {
	        if (getData() != null && getData().getPropertyHolder() != null) {
	            //take shape geometry angle
	            Object tempVar = getData().getPropertyHolder().getProperties().get_Item(BitMath.toKey(4));
	            EscherSimpleProperty prop1 = (tempVar instanceof EscherSimpleProperty ? (EscherSimpleProperty) tempVar : null);
	            if (prop1 != null) {
	                // The angle sits in the upper 16 bits, so 0x005A0000 reads as 90. When bit 15
	                // is set, the value counts as negative and is mapped as 360 - (0x10000 -
	                // rotate).
	                long rotate = (prop1.getValue() & 0xffffffffL) >> 16;
	                // Example: a stored 0xFFA60000 gives rotate 0xFFA6, which has bit 15 set, so
	                // the result is 360 - (0x10000 - 0xFFA6) = 360 - 90 = 270.
	                if ((rotate & 0xffffffffL & (long) (1 << 15)) != 0)
	                    rotate = 360 - ((long)0x10000 - rotate);

	                return (int) (rotate & 0xffffffffL);
	            }
	        }

	        return 0;
	    }

	    public void setRotation(int value) {
	        // Java's % keeps the sign of value, and the short cast restores the sign after the
	        // 0xffff mask; anything beyond ±180 is folded into that range. Example: 270 becomes
	        // -90, and -450 gives -90 % 360 = -90, which is kept.
	        short angle = (short) (0xffff & value % 360);
	        if (MathUtil2.abs((short)angle) > 180)
	            angle = (short) (angle > 0 ? angle - 360 : angle + 360);

	        // The shift sign-extends, so -90 is stored as 0xFFFFFFFFFFA60000; getRotation masks it
	        // to 32 bits and reads it back as 270.
	        long rotationAngle = (long)((long)(angle) << 16);
	        boolean reCalculateRotation = false;

	        // getRotation still returns the old angle here because the new property is written
	        // last. A recalculation happens only when old and new angles fall in different bands,
	        // [45,135) or [225,315) against the rest, and the tests on value use the argument
	        // before the modulo. Example: old 0, new 90.
	        if (getRotation() >= 45 && getRotation() < 315 && (getRotation() < 135 || getRotation() >= 225)) {
	            if (value < 45 || value >= 315 || value >= 135 && value < 225) {
	                reCalculateRotation = true;
	            }
	        } else if (value >= 45 && value < 315 && (value < 135 || value >= 225)) {
	            reCalculateRotation = true;
	        }

	        if (reCalculateRotation) {
	            int left = getInsetLeft();
	            int top = getInsetTop();
	            int right = getInsetRight();
	            int bottom = getInsetBottom();

	            // Swaps the extents and shifts left and top by half their difference so the centre
	            // stays put. Example: left 0, top 0, right 100, bottom 40 gives left 30, top -30,
	            // right 40, bottom 100, and the centre stays at (50, 20).
	            int wCenter = left + ((right - bottom) >> 1);
	            int hCenter = top + ((bottom - right) >> 1);

	            setInsetLeft(wCenter);
	            setInsetTop(hCenter);
	            setInsetRight(bottom);
	            setInsetBottom(right);
	        }

	        // The inset swap above runs even when there is no holder to receive the angle.
	        if (getData() != null && getData().getPropertyHolder() != null)
	            getData().getPropertyHolder().getProperties().set_Item(BitMath.toKey(4), new EscherSimpleProperty(4, false, rotationAngle));
	    }

	    FillStyle2 getInsets() {
	        // Explicit insets win over default insets; null is returned when the node has neither.
	        if (getData() != null && getData().getInsets() != null)
	            return getData().getInsets();
	        if (getData() != null && getData().getDefaultInsets() != null)
	            return getData().getDefaultInsets();
	        return null;
	    }

	    /// <summary>
	    /// Gets or sets alternative text of the shape, which is displayed instead of the shape in some
	    /// applications.
	    /// </summary>
	    /// <value>The alternative text.</value>
	    public String getAlternativeText() {
	        BinaryPropertyValue prop = null;
	        // The result is an empty string when the node, holder or property 897 is missing, or
	        // when the decoded text is empty.
	        String result = "";

	        if (getData() != null && getData().getPropertyHolder() != null) {
	            Object tempVar = getData().getPropertyHolder().getProperties().get_Item(BitMath.toKey(897));
	            prop = (tempVar instanceof BinaryPropertyValue ? (BinaryPropertyValue) tempVar : null);
	            if (prop != null) {
	                char[] unicodeChars = new UnicodeEncoding().decode(prop.getBytes());
	                if (unicodeChars != null && unicodeChars.length > 0) {
	                    // A single trailing NUL char is dropped, matching the two zero bytes that
	                    // the setter appends.
	                    if (unicodeChars[unicodeChars.length - 1] == (char) 0)
	                        result = StringHelper.fromChars(unicodeChars, 0, unicodeChars.length - 1);
	                    else
	                        result = StringHelper.fromCharArray(unicodeChars);
	                }
	            }
	        }

	        return result;
	    }

	    public void setAlternativeText(String value) {
	        if (getData() != null && getData().getPropertyHolder() != null) {
	            byte[] bytes = new UnicodeEncoding().encode(value);
	            // Two extra zero bytes end the stored value; the property's declared length covers
	            // them.
	            byte[] data = new byte[bytes.length + 2];
	            System.arraycopy(bytes, 0, data, 0, bytes.length);
	            data[data.length - 1] = 0;
	            data[data.length - 2] = 0;

	            BinaryPropertyValue prop1 = new BinaryPropertyValue(897, true, data.length);
	            prop1.setBytes(data);
	            getData().getPropertyHolder().getProperties().set_Item(BitMath.toKey(897), prop1);
	        }
	    }

	    /// <summary>
	    /// Gets or sets the name of the shape.
	    /// </summary>
	    /// <value>The name.</value>
	    public String getName() {
	        BinaryPropertyValue prop = null;
	        // Same decoding as getAlternativeText but from property 896; an empty decoded array
	        // yields an empty string.
	        String result = "";

	        if (getData() != null && getData().getPropertyHolder() != null) {
	            Object tempVar = getData().getPropertyHolder().getProperties().get_Item(BitMath.toKey(896));
	            prop = (tempVar instanceof BinaryPropertyValue ? (BinaryPropertyValue) tempVar : null);
	            if (prop != null) {
	                char[] unicodeChars = new UnicodeEncoding().decode(prop.getBytes());
	                if (unicodeChars.length > 0) {
	                    if (unicodeChars[unicodeChars.length - 1] == (char) 0)
	                        result = StringHelper.fromChars(unicodeChars, 0, unicodeChars.length - 1);
	                    else
	                        result = StringHelper.fromCharArray(unicodeChars);
	                }
	            }
	        }

	        return result;
	    }

	    public void setName(String value) {
	        if (getData() != null && getData().getPropertyHolder() != null) {
	            byte[] bytes = new UnicodeEncoding().encode(value);
	            // Encoded like the alternative text, with two zero bytes appended, but stored
	            // under property 896; nothing is written when the node or holder is missing.
	            byte[] data = new byte[bytes.length + 2];
	            System.arraycopy(bytes, 0, data, 0, bytes.length);
	            data[data.length - 1] = 0;
	            data[data.length - 2] = 0;

	            BinaryPropertyValue prop1 = new BinaryPropertyValue(896, true, data.length);
	            prop1.setBytes(data);
	            getData().getPropertyHolder().getProperties().set_Item(BitMath.toKey(896), prop1);
	        }
	    }

	    /// <summary>
	    /// Gets or sets whether this shape is hidden.
	    /// </summary>
	    /// <value><c>true</c> if shape is hidden; otherwise, <c>false</c>.</value>
	    public boolean getHidden() {
	        boolean visibility = false;

	        if (getData() != null && getData().getPropertyHolder() != null) {
	            Object tempVar = getData().getPropertyHolder().getProperties().get_Item(BitMath.toKey(959));
	            EscherSimpleProperty prop1 = (tempVar instanceof EscherSimpleProperty ? (EscherSimpleProperty) tempVar : null);
	            if (prop1 != null)
	                visibility = (prop1.getValue() & 0xffffffffL & 0x2) != 0;
	        }
	        return visibility;
	    }

	    // Updates shape's hidden property
	    public void setHidden(boolean value) {
	        try {
	            PropertyHolder ptbolders = getData().getPropertyHolder();
	            Object tempVar = ptbolders.getProperties().get_Item(BitMath.toKey(959));
	            EscherSimpleProperty prop = (tempVar instanceof EscherSimpleProperty ? (EscherSimpleProperty) tempVar : null);
	            if (prop != null) {
	                // Other bits of the existing value survive, and both the value bit 0x2 and its
	                // mask bit 0x20000 are set or cleared together. Example: 0x00010001 with true
	                // becomes 0x00030003.
	                long mask = prop.getValue();
	                if (value) {
	                    mask = (mask & 0xffffffffL) | 0x2 | (0x2 << 16);
	                } else {
	                    mask = (mask & 0xffffffffL) & ~(0x2 | (0x2 << 16));
	                }
	                EscherSimpleProperty prop1 = new EscherSimpleProperty(959, false, mask);
	                ptbolders.getProperties().set_Item(BitMath.toKey(959), prop1);
	            } else if (value) {
	                long mask = (0x2 | (0x2 << 16));
	                EscherSimpleProperty prop1 = new EscherSimpleProperty(959, false, mask);
	                ptbolders.getProperties().set_Item(BitMath.toKey(959), prop1);
	            }
	        } catch (Exception e) {
	            ResourceUtil.ignoreException(e);
	        }
	    }

	    /// <summary>
	    /// Gets or sets if this Shape is flipped horizontally.
	    /// </summary>
	    /// <value>true if shape is flipped horizontally; otherwise, false.</value>
	    public boolean getFlipHorizontal() {
	        // Without a shape record the group counts as unflipped; this flag feeds the angle
	        // negation in both rendering walks.
	        if (getData() != null && getData().getShapeRecord() != null) {
	            return getData().getShapeRecord().isFlipHorizontal();
	        }

	        return false;
	    }

	    public void setFlipHorizontal(boolean value) {
	        // A missing node or record makes this setter do nothing, without any error.
	        if (getData() != null && getData().getShapeRecord() != null) {
	            getData().getShapeRecord().setFlipHorizontal(value);
	        }
	    }

	    /// <summary>
	    /// Gets or sets if this Shape is flipped vertically.
	    /// </summary>
	    /// <value>true if shape is flipped vertically; otherwise, false.</value>
	    public boolean getFlipVertical() {
	        // Reads the shape record's vertical flip, with the same false default as
	        // getFlipHorizontal.
	        if (getData() != null && getData().getShapeRecord() != null) {
	            return getData().getShapeRecord().isFlipVertical();
	        }

	        return false;
	    }

	    public void setFlipVertical(boolean value) {
	        // Does nothing when there is no node or shape record.
	        if (getData() != null && getData().getShapeRecord() != null) {
	            getData().getShapeRecord().setFlipVertical(value);
	        }
	    }

	    /// <summary>
	    /// Gets absolute width of the group shape.
	    /// </summary>
	    /// <value>The absolute width.</value>
	    int getAbsoluteWidth() {
	        // Property 322, when present, replaces getWidth; it is read as unsigned 32 bits and
	        // then cast, so values above Integer.MAX_VALUE turn negative.
	        int width = getWidth();
	        if (getData() != null && getData().getPropertyHolder() != null) {
	            Object tempVar = getData().getPropertyHolder().getProperties().get_Item(BitMath.toKey(322));
	            EscherSimpleProperty width_prop = (tempVar instanceof EscherSimpleProperty ? (EscherSimpleProperty) tempVar : null);
	            if (width_prop != null) {
	                width = (int) (width_prop.getValue() & 0xffffffffL);
	            }
	        }
	        return width;
	    }

	    /// <summary>
	    /// Gets absolute height of the group shape.
	    /// </summary>
	    /// <value>The absolute height.</value>
	    int getAbsoluteHeight() {
	        // Property 323 overrides getHeight in the same way, with the same cast.
	        int height = getHeight();
	        if (getData() != null && getData().getPropertyHolder() != null) {
	            Object tempVar = getData().getPropertyHolder().getProperties().get_Item(BitMath.toKey(323));
	            EscherSimpleProperty height_prop = (tempVar instanceof EscherSimpleProperty ? (EscherSimpleProperty) tempVar : null);
	            if (height_prop != null) {
	                height = (int) (height_prop.getValue() & 0xffffffffL);
	            }
	        }
	        return height;
	    }

	    /// <summary>
	    /// Gets id of the shape.
	    /// </summary>
	    public int getShapeId() {
	        // Returns 0 when there is no node or shape record.
	        if ((getData() != null) && (getData().getShapeRecord() != null)) {
	            return getData().getShapeRecord().getShapeId();
	        }
	        return 0;
	    }

	    /// <summary>
	    /// Gets id of master shape.
	    /// </summary>
	    public int getMasterShapeId() {
	        // An absent property 769 reads as 0.
	        if (getData() != null && getData().getPropertyHolder() != null) {
	            Object tempVar = getData().getPropertyHolder().getProperties().get_Item(BitMath.toKey(769));
	            EscherSimpleProperty prop1 = (tempVar instanceof EscherSimpleProperty ? (EscherSimpleProperty) tempVar : null);
	            if (prop1 != null) {
	                return (int) (prop1.getValue() & 0xffffffffL);
	            }
	        }

	        return 0;
	    }

	    void setMasterShapeId(int value) {
	        if (getData() == null || getData().getPropertyHolder() == null) {
	            return;
	        }
	        // Zero is stored by removing property 769, so it reads back as 0 through the
	        // absent-property default.
	        if (value == 0) {
	            if (getData().getPropertyHolder().getProperties().containsKey(BitMath.toKey(769))) {
	                getData().getPropertyHolder().getProperties().removeItem(BitMath.toKey(769));
	            }
	        }
	        else {
	            getData().getPropertyHolder().getProperties().set_Item(BitMath.toKey(769), new EscherSimpleProperty(769, false, value));
	        }
	    }
	    
		@Override
		public TextFrame addTextFrame(String text)
		{
			// A group never accepts a text frame; every call throws.
			throw new PptException("TextFrame can't be added to a GroupShape or Table.");
		}
	    
		@Override
		PointF[] getConnectionPoints() {
			// The group reports emptyConnectionPoints rather than collecting points from its
			// children.
			return emptyConnectionPoints;
		}
	    
}
