/*
 * Holds a gradient fill's mode, angle, path type and stops, and turns them into a brush for a
 * given outline path. createShapeFill measures the path, asks buildPathStops for the stop colors
 * and positions, and picks a brush from the mode. Mode 0 gives a linear brush. Modes 1 and 2 give
 * a path brush over a shape from createPathBounds, and any other mode gives a path brush over the
 * outline itself. equalsFill compares two fills field by field and stop by stop.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.compat.lang.TypeResolver;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.geometry.LinearGradientBrush;
import com.aspose.slides.drawing.geometry.PathGradientBrush;
import com.aspose.slides.interop.runtime.system.core.types.numeric.boxing.BitMath;
import com.aspose.slides.interop.runtime.system.core.types.numeric.boxing.DpiUtil;

class GradientFill
    implements FillFormat3
{
    /**
     * Mode 0 is the linear case in createShapeFill and the only mode whose stops buildPathStops
     * does not reverse.
     */
    private int mode = 0;
    private float angle = 0.0F;
    private GradientStopCollection stops = new GradientStopCollection();
    /**
     * Path type 4 centres the path shape on the bounds in createPathBounds, and any other value
     * anchors it at a corner.
     */
    private int pathType = 4;

    /**
     * Lazily cached Color2 class, used to build the typed color array in buildPathStops.
     */
    static Class colorClass;

    public int getMode()
    {
        return mode;
    }

    public void setMode(int value)
    {
        mode = value;
    }

    public float getAngle()
    {
        return angle;
    }

    public void setAngle(float value)
    {
        angle = value;
    }

    /**
     * Returns the same collection as getStops, typed as the concrete class so equalsFill can reach
     * equalsStops.
     */
    GradientStopCollection getStopList()
    {
        return stops;
    }

    public GradientStopList getStops()
    {
        return stops;
    }

    public int getPathType()
    {
        return pathType;
    }

    public void setPathType(int value)
    {
        pathType = value;
    }

    /**
     * Widens the path by the pen first, so the measured bounds include the stroke. A zero or
     * negative width or height gives a solid brush of the empty fill color instead of a gradient.
     * The brightness factor is passed through to buildPathStops.
     */
    Brush3 createShapeFill(com.aspose.slides.drawing.geometry.GraphicsPath path, com.aspose.slides.drawing.render.Pen pen, boolean flag, float brightness)
    {
        if (pen != null)
            path.widen(pen);
        com.aspose.slides.drawing.render.RectangleF rectangleF = PathUtil.getBounds(path).copy();
        if (rectangleF.getWidth() <= 0.0F || rectangleF.getHeight() <= 0.0F)
            return new Brush2(com.aspose.slides.drawing.render.Color2.EMPTY_FILL_COLOR.copy());
        com.aspose.slides.drawing.geometry.SampleSet sampleset = buildPathStops(brightness);
        if (getMode() == 0)
        {
            // The start and end colors only seed the brush; the interpolation colors set on the
            // next line replace them across the bounds.
            LinearGradientBrush brush = new LinearGradientBrush(rectangleF.copy(), com.aspose.slides.drawing.render.Color2.getLinearStartColor().copy(), com.aspose.slides.drawing.render.Color2.getLinearEndColor().copy(), getAngle());
            brush.setInterpolationColors(sampleset);
            return brush;
        }
        if (getMode() == 1)
        {
            // Modes 1 and 2 share this code, but createPathBounds builds a rectangle for mode 1
            // and a circle for mode 2.
            com.aspose.slides.drawing.geometry.GraphicsPath graphicspath = createPathBounds(rectangleF.copy());
            PathGradientBrush pathBrush = new PathGradientBrush(graphicspath);
            pathBrush.setInterpolationColors(sampleset);
            return pathBrush;
        } else
        if (getMode() == 2)
        {
            com.aspose.slides.drawing.geometry.GraphicsPath graphicspath = createPathBounds(rectangleF.copy());
            PathGradientBrush pathBrush = new PathGradientBrush(graphicspath);
            pathBrush.setInterpolationColors(sampleset);
            return pathBrush;
        } else
        {
            // Any other mode shades the shape's own outline, which is already widened if a pen was
            // given.
            PathGradientBrush pathBrush = new PathGradientBrush(path);
            pathBrush.setInterpolationColors(sampleset);
            return pathBrush;
        }
    }

    /**
     * Sorts copies of the stops with GradientStopComparator and scales each stop's red, green and
     * blue by brightness, leaving alpha as it is. For example, brightness 0.5 turns red 200 into
     * 100. Positions are stored as percentages and divided by 100. The result is padded so that it
     * spans 0 to 1: stops at 25 and 75 become positions 0, 0.25, 0.75 and 1, with the outer pairs
     * sharing a color. A single stop at 50 is padded on both sides. With no stops, both arrays
     * come out empty.
     */
    private com.aspose.slides.drawing.geometry.SampleSet buildPathStops(float brightness)
    {
        ArrayList arraylist = new ArrayList();
        for (int i = 0; i < stops.size(); i++)
            arraylist.addItem(stops.getStop(i));

        arraylist.sort(new GradientStopComparator());
        int k = arraylist.size();
        ArrayList colors = new ArrayList();
        ArrayList positions = new ArrayList();
        for (int j = 0; j < k; j++)
        {
            GradientStopItem gradientstopitem = (GradientStopItem)arraylist.get_Item(j);
            com.aspose.slides.drawing.render.Color2 color = com.aspose.slides.drawing.render.Color2.fromArgb(gradientstopitem.getColor().getA() & 0xff, (int)((float)(gradientstopitem.getColor().getR() & 0xff) * brightness), (int)((float)(gradientstopitem.getColor().getG() & 0xff) * brightness), (int)((float)(gradientstopitem.getColor().getB() & 0xff) * brightness)).copy();
            float position = gradientstopitem.getPosition() / 100F;
            colors.addItem(color.copy());
            positions.addItem(DpiUtil.box(position));
            if (j == 0 && (double)position != 0.0D)
            {
                colors.insertItem(0, color.copy());
                positions.insertItem(0, BitMath.box(0));
            }
            if (j == k - 1 && (double)position != 1.0D)
            {
                colors.addItem(color.copy());
                positions.addItem(BitMath.box(1));
            }
        }

        Class colorClass = GradientFill.colorClass;
        if (colorClass == null)
        {
            colorClass = new com.aspose.slides.drawing.render.Color2[0].getClass().getComponentType();
            GradientFill.colorClass = colorClass;
        }
        com.aspose.slides.drawing.render.Color2 colorArray[] = (com.aspose.slides.drawing.render.Color2[])ClassUtil.toJavaArray(ClassUtil.createInstance(TypeResolver.fromJavaClass(colorClass), colors.size()));
        float positionArray[] = new float[positions.size()];
        // Every mode but the linear one takes the stops in reverse order.
        boolean reversed = getMode() != 0;
        for (int l = 0; l < colors.size(); l++)
        {
            int sourceIndex = l;
            if (reversed)
                sourceIndex = colors.size() - 1 - l;
            com.aspose.slides.drawing.render.Color2 stopColor = ((com.aspose.slides.drawing.render.Color2)colors.get_Item(sourceIndex)).copy();
            float position = (float)TypeConverter.toDouble(positions.get_Item(sourceIndex));
            if (reversed)
                position = 1.0F - position;
            stopColor.copyTo(colorArray[l]);
            positionArray[l] = position;
        }

        com.aspose.slides.drawing.geometry.SampleSet sampleset = new com.aspose.slides.drawing.geometry.SampleSet();
        sampleset.setItems(colorArray);
        sampleset.setSamples(positionArray);
        return sampleset;
    }

    /**
     * For path type 4, mode 1 uses the bounds rectangle itself. Other modes use a circle around
     * the centre whose radius is half the diagonal, so it passes through all four corners. A 6 by
     * 8 box gives radius 5 and a circle 10 across.
     */
    private com.aspose.slides.drawing.geometry.GraphicsPath createPathBounds(com.aspose.slides.drawing.render.RectangleF rectangleF)
    {
        com.aspose.slides.drawing.geometry.GraphicsPath graphicspath = new com.aspose.slides.drawing.geometry.GraphicsPath();
        if (getPathType() == 4)
        {
            if (getMode() == 1)
            {
                graphicspath.addRectF(rectangleF.copy());
            } else
            {
                float radius = (float)MathUtil2.sqrt((double)((rectangleF.getWidth() / 2.0F) * (rectangleF.getWidth() / 2.0F) + (rectangleF.getHeight() / 2.0F) * (rectangleF.getHeight() / 2.0F)));
                com.aspose.slides.drawing.render.PointF center = new com.aspose.slides.drawing.render.PointF(rectangleF.getX() + rectangleF.getWidth() / 2.0F, rectangleF.getY() + rectangleF.getHeight() / 2.0F);
                graphicspath.addEllipse(center.getX() - radius, center.getY() - radius, 2.0F * radius, 2.0F * radius);
            }
        } else
        {
            // The gradient grows out of the corner chosen by the path type.
            com.aspose.slides.drawing.render.PointF origin = com.aspose.slides.drawing.render.PointF.EMPTY.copy();
            // Path type 2 picks (X, Bottom), 3 picks (Right, Bottom), 0 picks (X, Y), and any
            // other value picks (Right, Y).
            origin = getPathType() != 2 ? ((getPathType() != 3 ? ((getPathType() != 0 ? new com.aspose.slides.drawing.render.PointF(rectangleF.getRight(), rectangleF.getY()) : new com.aspose.slides.drawing.render.PointF(rectangleF.getX(), rectangleF.getY()))) : new com.aspose.slides.drawing.render.PointF(rectangleF.getRight(), rectangleF.getBottom()))) : new com.aspose.slides.drawing.render.PointF(rectangleF.getX(), rectangleF.getBottom());
            if (getMode() == 1)
            {
                // Every field of the starting rectangle is overwritten below, so only its type
                // matters. The rectangle is twice the bounds in each direction and centred on the
                // chosen corner, so it reaches the opposite corner.
                com.aspose.slides.drawing.render.RectangleF bounds = com.aspose.slides.drawing.render.RectangleF.LabelMeasure.copy();
                bounds.setX(origin.getX() - rectangleF.getWidth());
                bounds.setY(origin.getY() - rectangleF.getHeight());
                bounds.setWidth(2.0F * rectangleF.getWidth());
                bounds.setHeight(2.0F * rectangleF.getHeight());
                graphicspath.addRectF(bounds.copy());
            } else
            {
                // The radius is the full diagonal, so a circle centred on a corner reaches the
                // opposite corner; a 6 by 8 box gives radius 10.
                float radius = (float)MathUtil2.sqrt((double)(rectangleF.getWidth() * rectangleF.getWidth() + rectangleF.getHeight() * rectangleF.getHeight()));
                graphicspath.addEllipse(origin.getX() - radius, origin.getY() - radius, 2.0F * radius, 2.0F * radius);
            }
        }
        return graphicspath;
    }

    /**
     * A null argument gives false. Stops are compared in their stored order, not sorted order, so
     * the same stops added in a different order compare unequal.
     */
    boolean equalsFill(GradientFill gradientfill)
    {
        if (gradientfill != null)
        {
            if (getMode() != gradientfill.getMode())
                return false;
            if (getAngle() != gradientfill.getAngle())
                return false;
            if (getPathType() != gradientfill.getPathType())
                return false;
            if (getMode() != gradientfill.getMode())
                return false;
            if (!getStopList().equalsStops(gradientfill.getStopList()))
                return false;
            return true;
        } else
        {
            return false;
        }
    }
}
