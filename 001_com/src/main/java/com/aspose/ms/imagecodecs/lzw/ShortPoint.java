/*
 * Mutable integer 2-D point offering offsets by Size, conversions from PointF by floor, round or
 * truncation, in-place offsetting, equality, hashing and copying. The static helpers return new
 * points and leave their inputs unchanged, while offset and offsetBy change this instance.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.common.common.core.core.core.types.common.BitMath;

public class ShortPoint extends ChartComponent {
	static final String TO_STRING_FORMAT = "{{X={0}, Y={1}}}";
	/**
	 * Shared by every empty() call, so changing it through the setters changes what later empty()
	 * calls return.
	 */
	private static final ShortPoint EMPTY = new ShortPoint();
	private int x;
	private int y;

	public ShortPoint() {
		this.x = 0;
		this.y = 0;
	}

	public ShortPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public ShortPoint(Size sz) {
		this.x = sz.getWidth();
		this.y = sz.getHeight();
	}

	/**
	 * The low 16 bits become x and the high 16 bits y, each narrowed to short so values from
	 * 0x8000 up turn negative; e.g. 0xFFFF0001 gives x 1, y -1.
	 */
	public ShortPoint(int dw) {
		this.x = (short) (unpackX(dw));
		this.y = (short) (unpackY(dw));
	}

	public static ShortPoint empty() {
		return EMPTY;
	}

	public boolean isEmpty() {
		return x == 0 && y == 0;
	}

	public int getX() {
		return x;
	}

	public void setX(int value) {
		x = value;
	}

	public int getY() {
		return y;
	}

	public void setY(int value) {
		y = value;
	}

	public static ShortPoint add(ShortPoint pt, Size sz) {
		return new ShortPoint(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
	}

	public static ShortPoint subtract(ShortPoint pt, Size sz) {
		return new ShortPoint(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
	}

	/**
	 * Floor moves toward negative infinity while fromPointFTruncate moves toward zero; e.g. -1.5
	 * gives -2 here and -1 there.
	 */
	public static ShortPoint fromPointFFloor(PointF pointF) {
		return new ShortPoint((int) (MathUtil2.floor(pointF.getX())),
				(int) (MathUtil2.floor(pointF.getY())));
	}

	public static ShortPoint fromPointFRound(PointF pointF) {
		return new ShortPoint((int) (MathUtil2.round(pointF.getX())),
				(int) (MathUtil2.round(pointF.getY())));
	}

	public static ShortPoint fromPointFTruncate(PointF pointF) {
		return new ShortPoint((int) pointF.getX(), (int) pointF.getY());
	}

	public static ShortPoint addOffset(ShortPoint point, Size offset) {
		return add(point.copy(), offset.copy());
	}

	public static ShortPoint subtractOffset(ShortPoint point, Size offset) {
		return subtract(point.copy(), offset.copy());
	}

	public static boolean equalsPoints(ShortPoint a, ShortPoint b) {
		return a.getX() == b.getX() && a.getY() == b.getY();
	}

	public static boolean notEqualsPoints(ShortPoint a, ShortPoint b) {
		return !equalsPoints(a, b);
	}

	public static Size toOffset(ShortPoint point) {
		return new Size(point.getX(), point.getY());
	}

	public static PointF toPointF(ShortPoint point) {
		return new PointF(point.getX(), point.getY());
	}

	/**
	 * Changes this point in place, unlike add and subtract.
	 */
	public void offset(ShortPoint offset) {
		offsetBy(offset.getX(), offset.getY());
	}

	public void offsetBy(int x, int y) {
		setX(getX() + x);
		setY(getY() + y);
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof ShortPoint)) {
			return false;
		}
		ShortPoint comp = ((ShortPoint) obj).copy();
		// Only the coordinates are compared, with no runtime type check, so a subclass instance
		// with equal coordinates is equal.
		return (comp.getX() == this.getX() && comp.getY() == this.getY());
	}

	public int hashCode() {
		// Example: (3, 5) hashes to 6; swapped coordinates collide, and any (n, n) gives 0.
		return x ^ y;
	}

	public String toString() {
		CultureInfo cultureInfo = CultureInfo.getInvariantCulture();
		return StringHelper.formatWithProvider(cultureInfo, TO_STRING_FORMAT,
				new Object[] { BitMath.box(x), BitMath.box(y) });
	}

	private static int unpackX(int value) {
		return (int) (value & 0xFFFF);
	}

	private static int unpackY(int value) {
		// The mask clears the bits the arithmetic shift copies from the sign, leaving just the
		// high half.
		return (int) ((value >> 16) & 0xFFFF);
	}

	public void copyTo(/* out */ShortPoint target) {
		target.x = this.x;
		target.y = this.y;
	}

	public ShortPoint copy() {
		ShortPoint retVal = new ShortPoint();
		copyTo(/* out */retVal);
		return retVal;
	}

	public Object clone() {
		return this.copy();
	}

	public static boolean equalsStatic(ShortPoint a, ShortPoint b) {
		return a.equals(b);
	}

	public Object Clone() {
		return this.copy();
	}

	public void CloneTo(Object target) {
		this.copyTo( /* out */(ShortPoint) target);
	}
}
