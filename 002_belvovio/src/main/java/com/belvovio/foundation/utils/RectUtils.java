/*
 * Mutable rectangle holder that keeps position and size as doubles and converts them to AWT and
 * Aspose drawing types. The factories build it from coordinates, an AWT float rectangle or a
 * dimension. The set and plus methods change this same instance and return it for chaining, and
 * each conversion reads the values current at the moment it is called.
 */
package com.belvovio.foundation.utils;

import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.Size;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class RectUtils
{
    private double x;
    private double y;
    private double w;
    private double h;

    public static RectUtils create()
    {
        return create(0d, 0d, 0d, 0d);
    }

    public static RectUtils create(double x, double y)
    {
        return create(x, y, 0d, 0d);
    }

    public static RectUtils create(double x, double y, double w, double h)
    {
        return new RectUtils(x, y, w, h);
    }

    public static RectUtils create(Rectangle2D.Float value)
    {
        return new RectUtils(value.x, value.y, value.width, value.height);
    }

    public static RectUtils create(Dimension2D dimension)
    {
        // A dimension carries no position, so x and y start as NaN. They stay NaN through plusX
        // and plusY until setX or setY, and any rectangle or point made before then has NaN
        // coordinates.
        return new RectUtils(Double.NaN, Double.NaN, dimension.getWidth(), dimension.getHeight());
    }

    private RectUtils(double x, double y, double w, double h)
    {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public RectUtils setX(double x)
    {
        this.x = x;
        return this;
    }

    public RectUtils setY(double y)
    {
        this.y = y;
        return this;
    }

    public RectUtils setW(double w)
    {
        this.w = w;
        return this;
    }

    public RectUtils setH(double h)
    {
        this.h = h;
        return this;
    }

    public double getDoubleX()
    {
        return x;
    }

    public double getDoubleY()
    {
        return y;
    }

    public double getDoubleWidth()
    {
        return w;
    }

    public double getDoubleHeight()
    {
        return h;
    }

    /**
     * The float getters and conversions narrow by a plain cast, so values beyond float precision
     * are rounded; 16777217.0 becomes 16777216.0f.
     */
    public float getFloatX()
    {
        return (float)x;
    }

    public float getFloatY()
    {
        return (float)y;
    }

    public float getFloatWidth()
    {
        return (float)w;
    }

    public float getFloatHeight()
    {
        return (float)h;
    }

    public RectUtils plusX(double x)
    {
        this.x += x;
        return this;
    }

    public RectUtils plusY(double y)
    {
        this.y += y;
        return this;
    }

    public RectUtils plusW(double w)
    {
        this.w += w;
        return this;
    }

    public RectUtils plusH(double h)
    {
        this.h += h;
        return this;
    }

    public Rectangle2D.Float toRectangle2DFloat()
    {
        return new Rectangle2D.Float((float)x, (float)y, (float)w, (float)h);
    }

    public RectangleF toRectangleF()
    {
        return new RectangleF((float)x, (float)y, (float)w, (float)h);
    }

    public Point2D.Float toPoint2DFloat()
    {
        return new Point2D.Float((float)x, (float)y);
    }

    public Size toSize()
    {
        // The casts truncate toward zero rather than round, so w 10.9 and h 3.2 give a 10 by 3
        // size. NaN becomes 0, and values beyond int range clamp to its limits.
        return new Size((int)w, (int)h);
    }
}
