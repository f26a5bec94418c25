/*
 * Mutable integer width-and-height pair with static arithmetic, comparison and conversion helpers.
 * The static add, subtract, sum and difference helpers each build a new Size and only read their
 * operands. Conversions go to SizeF and ShortPoint, and back from SizeF by ceiling, truncation or
 * rounding. Equality and hashing use only the two fields.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.internal.system.system.system.lang.internal.BitMath;

public class Size extends ChartComponent{
	
	/**
	 * {0} and {1} receive the width and height texts produced by BitMath.toText in toString.
	 */
	static final String FORMAT = "{{Width={0}, Height={1}}}";
	
	/**
	 * Shared instance returned by getEmpty; because Size has setters, changing it changes what
	 * every later caller of getEmpty sees.
	 */
	private static final Size EMPTY = new Size();
	private int width;
	private int height;
	
	public Size() {}
	
	/**
	 * x becomes the width and y becomes the height.
	 */
	public Size(ShortPoint pt) {
		width = pt.getX();
		height = pt.getY();
	}
	
	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	public static Size getEmpty() {
		return EMPTY;
	}
	
	public boolean isEmpty() {
		return width == 0 && height == 0;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth(int value) {
		width = value;
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setHeight(int value) {
		height = value;
	}
	
	public static SizeF toSizeF(Size size) {
		return new SizeF(size.getWidth(), size.getHeight());
	}
	
	public static Size sum(Size size1, Size size2) {
		// Passes copies of both operands to add and returns add's new Size.
		return add(size1.copy(), size2.copy());
	}
	
	public static Size difference(Size size1, Size size2) {
		return subtract(size1.copy(), size2.copy());
	}
	
	public static boolean sizesEqual(Size size1, Size size2) {
		return size1.getWidth() == size2.getWidth() && size1.getHeight() == size2.getHeight();
	}
	
	public static boolean sizesNotEqual(Size size1, Size size2) {
		return !sizesEqual(size1, size2);
	}
	
	public static ShortPoint toPoint(Size size) {
		return new ShortPoint(size.getWidth(), size.getHeight());
	}
	
	public static Size add(Size size1, Size size2) {
		return new Size(size1.getWidth() + size2.getWidth(), size1.getHeight() + size2.getHeight());
	}
	
	public static Size ceilingOf(SizeF value) {
		return new Size((int) MathUtil2.ceiling(value.getWidth()),
				(int) MathUtil2.ceiling(value.getHeight()));
	}
	
	public static Size subtract(Size size1, Size size2) {
		return new Size(size1.getWidth() - size2.getWidth(), size1.getHeight() - size2.getHeight());
	}
	
	/**
	 * The int casts truncate toward zero, so (3.7f, -1.7f) becomes (3, -1); values beyond the int
	 * range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
	 */
	public static Size truncatedOf(SizeF value) {
		return new Size((int) value.getWidth(), (int) value.getHeight());
	}
	
	public static Size roundedOf(SizeF value) {
		return new Size((int) MathUtil2.round(value.getWidth()),
				(int) MathUtil2.round(value.getHeight()));
	}
	
	/**
	 * Null and any non-Size object are unequal; an instance of a Size subclass with the same
	 * fields compares equal.
	 */
	public boolean equals(Object obj) {
        if (!(obj instanceof Size)) {
            return false;
        }
        Size other = ((Size) obj).copy();
        return (other.width == width) && (other.height == height);
	}

	/**
	 * XOR of the fields, so (3, 5) and (5, 3) share the hash 6, while equal sizes always hash
	 * alike.
	 */
	public int hashCode() {
	    return this.width ^ this.height;
	}
	
	/**
	 * Formats with the current culture's provider.
	 */
	public String toString() {
		return StringHelper.formatWithProvider(CultureInfo.getCurrent(), FORMAT,
				new Object[]{BitMath.toText(width), BitMath.toText(height)});
	}

	/**
	 * Overwrites both fields of dstObj; a null dstObj throws NullPointerException.
	 */
	public void copyTo(Size dstObj) {
		dstObj.width = this.width;
		dstObj.height = this.height;
	}

	public Size copy() {
		Size dstObj = new Size();
		this.copyTo(dstObj);
		return dstObj;
	}

	public Object clone() {
		return copy();
	}

	public static boolean valuesEqual(Size val1, Size val2) {
		return val1.equals(val2);
	}

	/**
	 * Same result as clone(); CloneTo casts its argument, so a non-Size throws ClassCastException.
	 */
	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object arg0) {
		copyTo((Size) arg0);
	}

}
