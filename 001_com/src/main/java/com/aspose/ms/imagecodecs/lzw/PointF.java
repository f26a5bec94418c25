/*
 * Mutable float 2-D point with value-style helpers for offsetting by Size or SizeF, equality,
 * hashing, invariant-culture formatting and copying. The static arithmetic helpers build new
 * points and leave their inputs unchanged. copy and both clone methods return independent
 * instances filled through copyTo.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.common.common.core.core.core.types.common.DpiUtil;

public class PointF extends ChartComponent {
	/**
	 * Shared by every empty() call; since the setters mutate, changing this instance changes what
	 * later empty() calls return.
	 */
	private static final PointF EMPTY = new PointF();
	private float x;
	private float y;

	public PointF() {
		this.x = 0;
		this.y = 0;
	}

	public PointF(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static PointF empty() {
		return EMPTY;
	}

	/**
	 * Emptiness depends only on the coordinates, so any point set to (0, 0) counts as empty, not
	 * just the shared instance.
	 */
	public boolean isEmpty() {
		return x == 0 && y == 0;
	}

	public float getX() {
		return x;
	}

	public void setX(float value) {
		x = value;
	}

	public float getY() {
		return y;
	}

	public void setY(float value) {
		y = value;
	}

	/**
	 * The arguments are copied before delegating, and the result is always a new point.
	 */
	public static PointF add(PointF pt, Size sz) {
		return addOffset(pt.copy(), sz.copy());
	}

	public static PointF subtract(PointF pt, Size sz) {
		return subtractOffset(pt.copy(), sz.copy());
	}

	public static PointF addSize(PointF pt, SizeF sz) {
		return addSizeF(pt.copy(), sz.copy());
	}

	public static PointF subtractSize(PointF pt, SizeF sz) {
		return subtractSizeF(pt.copy(), sz.copy());
	}

	public static boolean equalsPoints(PointF a, PointF b) {
		return a.getX() == b.getX() && a.getY() == b.getY();
	}

	public static boolean notEqualsPoints(PointF a, PointF b) {
		return !equalsPoints(a, b);
	}

	public static PointF addOffset(PointF point, Size offset) {
		return new PointF(point.getX() + offset.getWidth(), point.getY() + offset.getHeight());
	}

	public static PointF subtractOffset(PointF point, Size offset) {
		return new PointF(point.getX() - offset.getWidth(), point.getY() - offset.getHeight());
	}

	public static PointF addSizeF(PointF point, SizeF offset) {
		return new PointF(point.getX() + offset.getWidth(), point.getY() + offset.getHeight());
	}

	public static PointF subtractSizeF(PointF point, SizeF offset) {
		return new PointF(point.getX() - offset.getWidth(), point.getY() - offset.getHeight());
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof PointF)) {
			return false;
		}
		PointF comp = ((PointF) obj).copy();
		// Unlike equalsPoints, this also requires the exact runtime types to match, so a subclass
		// instance with the same coordinates is not equal.
		return (comp.getX() == this.getX() && comp.getY() == this.getY()
				&& (ObjectHelper.getType(comp).isSame(ObjectHelper.getType(this))));
	}

	public int hashCode() {
		// Coordinates are truncated to int before hashing, so points that differ only in their
		// fractions collide; e.g. (1.7, 2.2) gives (1 << 16) | 2 = 65538.
		return (int) x << 16 | ((int) y) & 0xFFFF;
	}

	public String toString() {
		CultureInfo cultureInfo = CultureInfo.getInvariantCulture();
		// The invariant culture keeps number formatting independent of locale, and the doubled
		// braces print literal braces around the text.
		return StringHelper.formatWithProvider(cultureInfo, "{{X={0}, Y={1}}}",
				new Object[] { DpiUtil.box(x), DpiUtil.box(y) });
	}

	public void copyTo(/* out */PointF target) {
		// Writes the target's fields directly, so target must be non-null.
		target.x = this.x;
		target.y = this.y;
	}

	public PointF copy() {
		PointF retVal = new PointF();
		copyTo(/* out */retVal);
		return retVal;
	}

	public Object clone() {
		return this.copy();
	}

	public static boolean equalsStatic(PointF a, PointF b) {
		return a.equals(b);
	}

	public Object Clone() {
		return this.copy();
	}

	public void CloneTo(Object target) {
		this.copyTo( /* out */(PointF) target);
	}
}
