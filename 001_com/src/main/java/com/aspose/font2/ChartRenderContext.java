/*
 * Holds the glyph items of one render pass together with layers, offsets and flags, and works out
 * their bounding box. getBounds builds the box once through computeBounds and caches it, and
 * getMinX and getMinY take their values from that cached box unless they were set explicitly.
 * translate and transform then move the items in place, choosing the update by each item's runtime
 * type. Neither method touches the cached box or minima, so a box cached earlier keeps describing
 * the old positions until it is replaced through setBounds.
 */
package com.aspose.font2;

import com.aspose.slides.compat.ms.system.core.base.lang.util.CollectionHelper;
import com.aspose.slides.runtime.util.ClassUtil;

import java.util.Iterator;

public class ChartRenderContext
{
	private Holder glyphs;
	/**
	 * minX and minY use -Double.MAX_VALUE as a "not yet computed" sentinel; the offsets start at
	 * zero.
	 */
	private double minX = -Double.MAX_VALUE, minY = -Double.MAX_VALUE, offsetX, offsetY;
	private int flags;
	private GlyphLayerList layers;
	/**
	 * Volatile so that the double-checked lock in getBounds hands other threads only a box whose
	 * four edges are already filled.
	 */
	private volatile BoundingBox bounds;

	/**
	 * Separate locks let bounds, minX and minY each be initialised on their own.
	 */
	private Object boundsLock = new Object();
	private Object minXLock = new Object(), minYLock = new Object();
	
	public ChartRenderContext()
	{
		glyphs = new Holder();
		layers = new GlyphLayerList();
	}

	public Holder getGlyphs()
	{
		return glyphs;
	}

	public GlyphLayerList getLayers()
	{
		return layers;
	}

	/**
	 * Returns the value set explicitly, or on first use the left edge of getBounds; setting
	 * -Double.MAX_VALUE again makes the next call recompute it.
	 */
	public double getMinX()
	{
		if (minX == -Double.MAX_VALUE)
		{
			synchronized (minXLock)
			{
				if (minX == -Double.MAX_VALUE)
				{
					minX = getBounds().left;
				}
			}
		}

		return minX;
	}

	public void setMinX(double minX)
	{
		this.minX = minX;
	}

	/**
	 * Follows the same lazy rule as getMinX, with the same sentinel.
	 */
	public double getMinY()
	{
		if (minY == -Double.MAX_VALUE)
		{
			synchronized (minYLock)
			{
				if (minY == -Double.MAX_VALUE)
				{
					// minY comes from the bottom edge, which computeBounds sets to the smallest y.
					minY = getBounds().bottom;
				}
			}
		}

		return minY;
	}

	public void setMinY(double minY)
	{
		this.minY = minY;
	}

	public double getOffsetX()
	{
		return offsetX;
	}

	public void setOffsetX(double offsetX)
	{
		this.offsetX = offsetX;
	}

	public double getOffsetY()
	{
		return offsetY;
	}

	public void setOffsetY(double offsetY)
	{
		this.offsetY = offsetY;
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int flags)
	{
		this.flags = flags;
	}

	/**
	 * The box is filled completely before it is assigned to the volatile field. setBounds replaces
	 * it, and passing null makes the next call recompute it.
	 */
	public BoundingBox getBounds()
	{
		if (bounds == null)
		{
			synchronized (boundsLock)
			{
				if (bounds == null)
				{
					BoundingBox box = new BoundingBox();
					computeBounds(box);
					bounds = box;
				}
			}
		}

		return bounds;
	}

	public void setBounds(BoundingBox bounds)
	{
		this.bounds = bounds;
	}

	/**
	 * Fills val with the extremes of all positioned item coordinates; a null val is ignored.
	 * Example: items at (1, 5) and (4, 2) give left 1, right 4, bottom 2, top 5. An empty glyph
	 * list gives an all-zero box.
	 */
	public void computeBounds(BoundingBox val)
	{
		if (val == null)
		{
			return;
		}

		double l, r, b, t;
		if (glyphs.getValue().size() == 0)
		{
			l = 0;
			r = 0;
			b = 0;
			t = 0;
		}
		else
		{
			// The extremes start inverted so that the first positioned item sets all four edges;
			// if no item has a position they stay that way, with left and bottom at
			// Double.MAX_VALUE and right and top at -Double.MAX_VALUE.
			l = Double.MAX_VALUE;
			t = -Double.MAX_VALUE;
			r = -Double.MAX_VALUE;
			b = Double.MAX_VALUE;
			Iterator iterator = CollectionHelper.iteratorOf(glyphs.getValue());
			while (iterator.hasNext())
			{
				GlyphItem glyph = (GlyphItem)iterator.next();
				// Integer.MIN_VALUE marks an item without a position
				double px = -Integer.MIN_VALUE, py = -Integer.MIN_VALUE;

				// The type checks run in the order MutablePoint2, AreaSeries, AffineMatrix, and
				// the first match supplies the position; for an AffineMatrix it is the translation
				// (Dx, Dy). Other item types, MutablePoint included, add nothing to the box.
				MutablePoint2 point = (MutablePoint2)ClassUtil.safeCast(glyph, MutablePoint2.class);
				if (point != null)
				{
					px = point.getX();
					py = point.getY();
				}
				else
				{
					AreaSeries areaSeries = (AreaSeries)ClassUtil.safeCast(glyph, AreaSeries.class);
					if (areaSeries != null)
					{
						px = areaSeries.getX();
						py = areaSeries.getY();
					}
					else
					{
						AffineMatrix affineMatrix = (AffineMatrix)ClassUtil.safeCast(glyph, AffineMatrix.class);
						if (affineMatrix != null)
						{
							px = affineMatrix.getDx();
							py = affineMatrix.getDy();
						}
					}
				}

				if (px != -Integer.MIN_VALUE && py != -Integer.MIN_VALUE)
				{
					if (px < l)
					{
						l = px;
					}

					if (px > r)
					{
						r = px;
					}

					if (py < b)
					{
						b = py;
					}

					if (py > t)
					{
						t = py;
					}
				}
			}
		}

		val.left = l;
		val.right = r;
		val.bottom = b;
		val.top = t;
	}

	/**
	 * Shifts every item by (x, y), checking types in the same order as computeBounds, with
	 * MutablePoint as a fourth case whose offsets are shifted; items of any other type are left
	 * unchanged.
	 */
	public void translate(double x, double y)
	{
		Iterator iterator = CollectionHelper.iteratorOf(glyphs.getValue());
		while (iterator.hasNext())
		{
			GlyphItem glyph = (GlyphItem)iterator.next();
			MutablePoint2 point = (MutablePoint2)ClassUtil.safeCast(glyph, MutablePoint2.class);
			if (point != null)
			{
				point.setX(point.getX() + x);
				point.setY(point.getY() + y);
			}
			else
			{
				AreaSeries areaSeries = (AreaSeries)ClassUtil.safeCast(glyph, AreaSeries.class);
				if (areaSeries != null)
				{
					areaSeries.setX(areaSeries.getX() + x);
					areaSeries.setY(areaSeries.getY() + y);
				}
				else
				{
					AffineMatrix affineMatrix = (AffineMatrix)ClassUtil.safeCast(glyph, AffineMatrix.class);
					if (affineMatrix != null)
					{
						affineMatrix.setM11(affineMatrix.getM11() + x);
						affineMatrix.setM12(affineMatrix.getM12() + y);
						affineMatrix.setM21(affineMatrix.getM21() + x);
						affineMatrix.setM22(affineMatrix.getM22() + y);
						affineMatrix.setDx(affineMatrix.getDx() + x);
						affineMatrix.setDy(affineMatrix.getDy() + y);
					}
					else
					{
						MutablePoint point1 = (MutablePoint)ClassUtil.safeCast(glyph, MutablePoint.class);
						if (point1 != null)
						{
							point1.setOffsetX(point1.getOffsetX() + x);
							point1.setOffsetY(point1.getOffsetY() + y);
						}
					}
				}
			}
		}
	}

	/**
	 * Applies the linear part of matrix to every item in place through transformPoint, with the
	 * same type order as translate; for an AffineMatrix the pairs (M11, M12), (M21, M22) and (Dx,
	 * Dy) are each mapped as a point.
	 */
	public void transform(AffineMatrix2 matrix)
	{
		Iterator iterator = CollectionHelper.iteratorOf(glyphs.getValue());
		while (iterator.hasNext())
		{
			GlyphItem glyph = (GlyphItem)iterator.next();
			double px = 0.0, py = 0.0;

			MutablePoint2 point = (MutablePoint2)ClassUtil.safeCast(glyph, MutablePoint2.class);
			if (point != null)
			{
				// One-element arrays serve as output parameters for transformPoint; their starting
				// zeros are always overwritten.
				double[] arr = new double[]{px};
				double[] arr2 = new double[]{py};
				transformPoint(point.getX(), point.getY(), matrix, arr, arr2);
				double x = arr[0];
				double y = arr2[0];

				point.setX(x);
				point.setY(y);
			}
			else
			{
				AreaSeries areaSeries = (AreaSeries)ClassUtil.safeCast(glyph, AreaSeries.class);
				if (areaSeries != null)
				{
					double[] arr = new double[]{px};
					double[] arr2 = new double[]{py};
					transformPoint(areaSeries.getX(), areaSeries.getY(), matrix, arr, arr2);
					double x = arr[0];
					double y = arr2[0];

					areaSeries.setX(x);
					areaSeries.setY(y);
				}
				else
				{
					AffineMatrix affineMatrix = (AffineMatrix)ClassUtil.safeCast(glyph, AffineMatrix.class);
					if (affineMatrix != null)
					{
						double[] arr = new double[]{px};
						double[] arr1 = new double[]{py};
						transformPoint(
							affineMatrix.getM11(), affineMatrix.getM12(), matrix, arr, arr1
						);
						double r = arr[0], t = arr1[0];
						affineMatrix.setM11(r);
						affineMatrix.setM12(t);
						arr[0] = r;
						arr1[0] = t;

						transformPoint(
							affineMatrix.getM21(), affineMatrix.getM22(), matrix, arr, arr1
						);
						r = arr[0];
						t = arr1[0];

						affineMatrix.setM21(r);
						affineMatrix.setM22(t);
						arr[0] = r;
						arr1[0] = t;

						transformPoint(
							affineMatrix.getDx(), affineMatrix.getDy(), matrix, arr, arr1
						);
						r = arr[0];
						t = arr1[0];

						affineMatrix.setDx(r);
						affineMatrix.setDy(t);
					}
					else
					{
						MutablePoint point1 = (MutablePoint)ClassUtil.safeCast(glyph, MutablePoint.class);
						if (point1 != null)
						{
							double[] arr = new double[]{px};
							double[] arr1 = new double[]{py};
							transformPoint(
								point1.getOffsetX(), point1.getOffsetY(), matrix, arr, arr1
							);

							double x = arr[0], y = arr1[0];
							point1.setOffsetX(x);
							point1.setOffsetY(y);
						}
					}
				}
			}
		}
	}

	/**
	 * Writes x*A + y*B into px[0] and x*C + y*D into py[0], with no translation term. Example:
	 * with A=2, B=0, C=0, D=3 the point (1, 1) becomes (2, 3).
	 */
	private void transformPoint(double x, double y, AffineMatrix2 matrix, double[] px, double[] py)
	{
		px[0] = x * matrix.getA() + y * matrix.getB();
		py[0] = x * matrix.getC() + y * matrix.getD();
	}
}
