/*
 * Mutable float width-and-height pair that mirrors Size. Its static helpers return new instances
 * and only read their operands. Conversions go to PointF and to a truncated Size. equals also
 * requires both objects to have equivalent runtime types.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.ms.system.DoubleUtil;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.runtime.util.ChartComponent;

public class SizeF extends ChartComponent{
	/**
	 * Shared by every getEmpty call; changing it through its setters affects all callers.
	 */
	private static final SizeF EMPTY = new SizeF();
	private float width;
	private float height;
	
	public SizeF() {}
	
	public SizeF(SizeF value) {
		width = value.width;
		height = value.height;
	}
	
	/**
	 * x becomes the width and y becomes the height.
	 */
	public SizeF(PointF value) {
		width = value.getX();
		height = value.getY();
	}
	
	public SizeF(float width, float height) {
		this.width = width;
		this.height = height;
	}
	
	public static SizeF getEmpty() {
		return EMPTY;
	}
	
	public boolean isEmpty() {
		return width == 0.0f && height == 0.0f;
	}
	
	public float getWidth() {
		return width;
	}
	
	public void setWidth(float value) {
		width = value;
	}
	
	public float getHeight() {
		return height;
	}
	
	public void setHeight(float value) {
		height = value;
	}
	
	public static SizeF sum(SizeF size1, SizeF size2) {
		return add(size1.copy(), size2.copy());
	}
	
	public static SizeF difference(SizeF size1, SizeF size2) {
		return subtract(size1.copy(), size2.copy());
	}
	
	/**
	 * Uses float ==, so a NaN component never matches and 0.0f matches -0.0f.
	 */
	public static boolean sizesEqual(SizeF size1, SizeF size2) {
		return size1.getWidth() == size2.getWidth() && size1.getHeight() == size2.getHeight();
	}
	
	public static boolean sizesNotEqual(SizeF size1, SizeF size2) {
		return !sizesEqual(size1, size2);
	}
	
	public static PointF toPointF(SizeF size) {
		return new PointF(size.getWidth(), size.getHeight());
	}
	
	public static SizeF add(SizeF size1, SizeF size2) {
		return new SizeF(size1.getWidth() + size2.getWidth(), size1.getHeight() + size2.getHeight());
	}
	
	public static SizeF subtract(SizeF size1, SizeF size2) {
		return new SizeF(size1.getWidth() - size2.getWidth(), size1.getHeight() - size2.getHeight());
	}
	
	public PointF toPointFCopy() {
		return toPointF(this);
	}
	
	public Size toSizeTruncated() {
		// Truncates toward zero through Size.truncatedOf, e.g. (2.9f, -2.9f) gives (2, -2).
		return Size.truncatedOf(copy());
	}
	
	/**
	 * Besides equal components, both runtime types must be equivalent according to ObjectHelper,
	 * so a subclass instance need not equal a plain SizeF with the same values.
	 */
	public boolean equals(Object obj) {
        if (!(obj instanceof SizeF)) {
            return false;
        }
        SizeF f = ((SizeF)obj).copy();
        return ((f.getWidth() == this.getWidth()) && 
        		(f.getHeight() == this.getHeight()) && 
        		ObjectHelper.getType(f).isEquivalentTo(ObjectHelper.getType(this)));
	}
	
	/**
	 * Each component is cast to int before the XOR, so (2.9f, 1.1f) hashes to 2 ^ 1 = 3; equal
	 * values always hash alike.
	 */
	public int hashCode() {
	    return (int) this.width ^ (int) this.height;
	}
	
	/**
	 * DoubleUtil formats each component with the current culture, placed between the literal Width
	 * and Height labels.
	 */
	public String toString() {
		return StringHelper.concatAll(new String[]{"{Width=", DoubleUtil.format(width, CultureInfo.getCurrent()), 
				", Height=", DoubleUtil.format(height, CultureInfo.getCurrent()), "}"});
	}

	public void copyTo(SizeF dstObj) {
		dstObj.width = this.width;
		dstObj.height = this.height;
	}

	public SizeF copy() {
		SizeF dstObj = new SizeF();
		this.copyTo(dstObj);
		return dstObj;
	}

	public Object clone() {
		return copy();
	}

	public static boolean valuesEqual(SizeF val1, SizeF val2) {
		return val1.equals(val2);
	}

	/**
	 * Same result as clone(); CloneTo casts its argument, so a non-SizeF throws
	 * ClassCastException.
	 */
	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object arg0) {
		copyTo((SizeF) arg0);
	}

}
