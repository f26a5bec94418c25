/*
 * Mutable font-level values that the top-dict parse fills in, with defaults: charstring type 2, a
 * 0.001 scale matrix and an empty bounding box.
 */
package com.aspose.font;

public final class FontProperties
{
	public boolean isValid;
	public int fontType = 2;
	public AffineMatrix fontMatrix = new AffineMatrix(new double[] { 0.001, 0.0, 0.0, 0.001, 0.0, 0.0 });
	public BoundsRect fontBBox = new BoundsRect(0.0, 0.0, 0.0, 0.0);
	public double[] widths = new double[0];
	public long startOffset;
	public long endOffset;
	/**
	 * Start at Long.MIN_VALUE. CffFontLoader seeks to xMin, yMax and maxHeight as offsets.
	 */
	public long xMin = Long.MIN_VALUE;
	public long yMin = Long.MIN_VALUE;
	public long xMax = Long.MIN_VALUE;
	public long yMax = Long.MIN_VALUE;
	public long maxHeight = Long.MIN_VALUE;
}
