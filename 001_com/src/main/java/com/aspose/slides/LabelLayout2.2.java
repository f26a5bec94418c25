package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;

/**
 * Draws a series' line from its plotted points. The points are split into runs at gaps, clipped
 * points and stroke changes, and each run is drawn either smoothed or as straight segments.
 */
class LabelLayout2 extends com.aspose.slides.runtime.util.ChartComponent
{
    static final boolean assertionsDisabled = !LabelLayout2.class.desiredAssertionStatus();
    static Class cachedClass;
    /**
     * Filled in the first time a point array is built and reused by every later array creation.
     */
    static Class pointArrayClass;

    static void processPath(Renderer renderer, ChartSeries2 series, ArrayList points, com.aspose.slides.drawing.render.IntRect bounds)
    {
        com.aspose.slides.drawing.geometry.GraphicsState savedState = renderer.getFontStyle();
        // The count and the graphics state are changed while drawing and restored at the end in
        // reverse order. Any early exit added here must restore them as well.
        int savedCount = renderer.getCount();

        renderer.setCount(2);

        com.aspose.slides.drawing.render.RectangleF clip = renderer.getPath().getClipBounds();

        renderer.addShape(bounds.copy());

        for (int index = 0; index < points.size(); ++index)
        {
            if (points.get_Item(index) == null)
            {
                continue;
            }

            com.aspose.slides.drawing.render.PointF point = ((com.aspose.slides.drawing.render.PointF)points.get_Item(index)).copy();
            // Stored points are ten times the clip's scale, so each is tested at one tenth; a
            // point at (1200, 500) is checked as (120, 50). Points that fail are set to null,
            // which later splits the run they belonged to.
            if (isOutside(new com.aspose.slides.drawing.render.PointF(point.getX() / 10.0F, point.getY() / 10.0F), clip.copy()))
            {
                points.set_Item(index, null);
            }
        }

        if (series.isSmooth())
        {
            if (points.size() > 1)
            {
                points.get_Item(0);

                ArrayList run = new ArrayList();

                for (int index = 0; index < points.size(); ++index)
                {
                    DataPoint3 dataPoint = series.getDataLabels().getPointAt(index);

                    // For chart types 57 and 58 the last point reuses the data point at index 0,
                    // so it is filtered like the first.
                    if (index == points.size() - 1 && (series.getChartType() == 57 || series.getChartType() == 58))
                    {
                        dataPoint = series.getDataLabels().getPointAt(0);
                    }

                    if (dataPoint == null)
                    {
                        if (run.size() > 1)
                        {
                            emitFittedCurves(renderer, series, run, bounds.copy());
                        }

                        run.clear();
                        continue;
                    }

                    // Hidden, empty or missing points are skipped without closing the run, so the
                    // curve bridges over them. A null data point or a clipped point does split it.
                    if (dataPoint != null && (dataPoint.isEmpty() || dataPoint.isHidden() || dataPoint.isMissing()))
                    {
                        continue;
                    }

                    if (points.get_Item(index) != null)
                    {
                        com.aspose.slides.drawing.render.PointF point = ((com.aspose.slides.drawing.render.PointF)points.get_Item(index)).copy();
                        com.aspose.slides.drawing.render.PointF pointCopy = point.copy();

                        run.addItem(pointCopy);
                        continue;
                    }
                    if (run.size() > 1)
                    {
                        emitFittedCurves(renderer, series, run, bounds.copy());
                    }

                    run.clear();
                }

                if (run.size() > 1)
                {
                    emitFittedCurves(renderer, series, run, bounds.copy());
                }
            }
        }
        else if (points.size() > 1)
        {
            ArrayList run = new ArrayList();

            Object first = points.get_Item(0);
            DataPoint3 runPoint = series.getDataLabels().getPointAt(0);

            if (first != null)
            {
                run.addItem(first);
            }

            for (int index = 1; index < points.size(); ++index)
            {
                Object current = points.get_Item(index);
                DataPoint3 dataPoint = series.getDataLabels().getPointAt(index);

                if (index == points.size() - 1 && (series.getChartType() == 57 || series.getChartType() == 58))
                {
                    dataPoint = series.getDataLabels().getPointAt(0);
                }

                boolean visible = dataPoint == null || (!dataPoint.isEmpty() && !dataPoint.isHidden() && !dataPoint.isMissing());

                // A visible point with no data point, or one clipped to null, closes the current
                // run. A hidden, empty or missing point never adds to the run.
                if (visible && (dataPoint == null || current == null))
                {
                    if (run.size() > 1)
                    {
                        new com.aspose.slides.drawing.geometry.GraphicsPath();
                        appendCurve(renderer, toPointArray(run), runPoint);
                    }

                    run.clear();
                    runPoint = dataPoint;
                }
                else if (visible)
                {
                    // A change of stroke ends the run, which is drawn with the stroke of the point
                    // that started it. The new run begins with the old run's last point so the two
                    // strokes meet.
                    if (!runPoint.getStroke().matches(dataPoint.getStroke()))
                    {
                        if (run.size() > 1)
                        {
                            new com.aspose.slides.drawing.geometry.GraphicsPath();
                            appendCurve(renderer, toPointArray(run), runPoint);

                            runPoint = dataPoint;

                            com.aspose.slides.drawing.render.PointF last = ((com.aspose.slides.drawing.render.PointF)run.get_Item(run.size()
                                    - 1)).copy();
                            run.clear();

                            if (current != null)
                            {
                                run.addItem(last.copy());
                                run.addItem(current);
                                continue;
                            }
                        }
                    }

                    if (current != null)
                    {
                        run.addItem(current);
                    }

                    runPoint = dataPoint;
                }
            }

            if (run.size() > 1)
            {
                new com.aspose.slides.drawing.geometry.GraphicsPath();
                appendCurve(renderer, toPointArray(run), runPoint);
            }
        }

        renderer.setCount(savedCount);

        renderer.setFontStyle(savedState);
    }

    private static double computeAngle(com.aspose.slides.drawing.render.PointF first, com.aspose.slides.drawing.render.PointF vertex, com.aspose.slides.drawing.render.PointF last)
    {
        double sideA = com.aspose.slides.internal.platform.MathUtil.sqrt(com.aspose.slides.internal.platform.MathUtil.pow(vertex.getY() - first.getY(), 2.0) + com.aspose.slides.internal.platform.MathUtil.pow(vertex.getX() - first.getX(), 2.0));
        double sideB = com.aspose.slides.internal.platform.MathUtil.sqrt(com.aspose.slides.internal.platform.MathUtil.pow(last.getY() - vertex.getY(), 2.0) + com.aspose.slides.internal.platform.MathUtil.pow(last.getX() - vertex.getX(), 2.0));
        double sideC = com.aspose.slides.internal.platform.MathUtil.sqrt(com.aspose.slides.internal.platform.MathUtil.pow(last.getY() - first.getY(), 2.0) + com.aspose.slides.internal.platform.MathUtil.pow(last.getX() - first.getX(), 2.0));

        // Law of cosines for the angle at vertex, in radians. For (0,0), (1,0), (1,1) the sides
        // are 1, 1 and sqrt 2, so the cosine is 0 and the angle is 90 degrees.
        return com.aspose.slides.internal.platform.MathUtil.acos((com.aspose.slides.internal.platform.MathUtil.pow(sideA, 2.0) + com.aspose.slides.internal.platform.MathUtil.pow(sideB, 2.0) - com.aspose.slides.internal.platform.MathUtil.pow(sideC, 2.0)) / (2.0 * sideA * sideB));
    }

    private static void appendCurve(Renderer renderer, com.aspose.slides.drawing.render.PointF[] points, DataPoint3 dataPoint)
    {
        // Two points are drawn as a plain line. Callers pass at least two points.
        if (points.length < 3)
        {
            dataPoint.getStroke().addLine(points[0].copy(), points[1].copy());
            return;
        }

        // The filtering may replace the array, so it is passed in a holder.
        com.aspose.slides.drawing.render.PointF[][] holder = {points};
        // Near-duplicate points must go first, because a zero-length side makes computeAngle
        // divide by zero.
        removeNearbyPointsInPlace(holder);
        com.aspose.slides.drawing.render.PointF[] filtered = holder[0];

        ArrayList segment = new ArrayList();

        com.aspose.slides.drawing.render.PointF previous = filtered[0].copy();
        com.aspose.slides.drawing.render.PointF middle = filtered[1].copy();
        segment.addItem(previous.copy());
        segment.addItem(middle.copy());

        for (int index = 2; index < filtered.length; index++)
        {
            com.aspose.slides.drawing.render.PointF next = filtered[index].copy();
            double angle = computeAngle(previous.copy(), middle.copy(), next.copy());

            angle = angle * 180.0 / 3.141592653589793;

            // A turn sharper than 30 degrees ends the current polyline and draws the sharp leg as
            // a straight line. The next segment then starts from that leg. Three collinear points
            // give 180 degrees and stay in one segment.
            if (angle < 30.0)
            {
                emitPoints(renderer, segment, dataPoint);

                dataPoint.getStroke().addLine(middle.copy(), next.copy());

                middle.copyTo(previous);

                next.copyTo(middle);
                segment.clear();
                segment.addItem(previous.copy());
                segment.addItem(middle.copy());
                continue;
            }

            segment.addItem(next.copy());

            middle.copyTo(previous);

            next.copyTo(middle);
        }

        if (segment.size() > 1)
        {
            emitPoints(renderer, segment, dataPoint);
        }
    }

    private static void emitPoints(Renderer renderer, ArrayList points, DataPoint3 dataPoint)
    {
        if (points.size() == 2)
        {
            com.aspose.slides.drawing.render.PointF start = ((com.aspose.slides.drawing.render.PointF)points.get_Item(0)).copy();
            com.aspose.slides.drawing.render.PointF end = ((com.aspose.slides.drawing.render.PointF)points.get_Item(1)).copy();

            dataPoint.getStroke().addLine(start.copy(), end.copy());
        }
        else
        {
            com.aspose.slides.drawing.geometry.GraphicsPath path = new com.aspose.slides.drawing.geometry.GraphicsPath();

            path.addPolylineF(toPointArray(points));
            // Three or more points are drawn as one polyline path with a pen built from the data
            // point's stroke.
            renderer.drawText(dataPoint.getStroke().createPen(path), path);
        }
    }

    private static void removeNearbyPoints(ArrayList points)
    {
        com.aspose.slides.drawing.render.PointF reference = com.aspose.slides.drawing.render.PointF.ORIGIN.copy();

        if (points.size() > 0)
        {
            ((com.aspose.slides.drawing.render.PointF)points.get_Item(0)).copyTo(reference);
        }

        for (int index = 1; index < points.size(); ++index)
        {
            com.aspose.slides.drawing.render.PointF point = ((com.aspose.slides.drawing.render.PointF)points.get_Item(index)).copy();

            // The list never shrinks below two points.
            if (points.size() <= 2)
            {
                break;
            }

            // Points within 1 unit on both axes of the last kept point are dropped. The comparison
            // is to that kept point, not to the previous point, so a slow drift of (0,0),
            // (0.5,0.5), (0.9,0.9), (2,2) reduces to (0,0), (2,2).
            if (com.aspose.slides.internal.platform.MathUtil.abs(reference.getX() - point.getX()) < 1.0F && com.aspose.slides.internal.platform.MathUtil.abs(reference.getY() - point.getY()) < 1.0F)
            {
                points.removeAt(index);
                --index;
            }
            else
            {
                ((com.aspose.slides.drawing.render.PointF)points.get_Item(index)).copyTo(reference);
            }
        }
    }

    private static void removeNearbyPointsInPlace(com.aspose.slides.drawing.render.PointF[][] holder)
    {
        com.aspose.slides.drawing.render.PointF reference = com.aspose.slides.drawing.render.PointF.ORIGIN.copy();

        if (holder[0].length > 0)
        {
            holder[0][0].copyTo(reference);
        }

        int removed = 0;

        for (int index = 1; index < holder[0].length; ++index)
        {
            com.aspose.slides.drawing.render.PointF point = holder[0][index].copy();

            // Stops once only two points would be left, so the result always keeps at least two
            // points when it started with them.
            if (holder[0].length - removed <= 2)
            {
                break;
            }

            if (com.aspose.slides.internal.platform.MathUtil.abs(reference.getX() - point.getX()) < 1.0F && com.aspose.slides.internal.platform.MathUtil.abs(reference.getY() - point.getY()) < 1.0F)
            {
                // Removed points are reset to ORIGIN and later dropped by the isEmpty check during
                // compaction. The array length stays fixed until then.
                com.aspose.slides.drawing.render.PointF.ORIGIN.copyTo(holder[0][index]);

                ++removed;
            }
            else
            {
                holder[0][index].copyTo(reference);
            }
        }

        if (removed > 0)
        {
            com.aspose.slides.drawing.render.PointF[] result = (com.aspose.slides.drawing.render.PointF[])(com.aspose.slides.drawing.render.PointF[])com.aspose.slides.arrays.AbstractArray.getUnderlying(com.aspose.slides.arrays.AbstractArray.createArray(com.aspose.slides.runtime.util.ClassUtil.resolveClass(pointArrayClass != null ? pointArrayClass : (pointArrayClass = (new com.aspose.slides.drawing.render.PointF[0]).getClass().getComponentType())), holder[0].length - removed));

            int target = 0;

            for (int index = 0; index < holder[0].length; ++index)
            {
                if (!holder[0][index].isEmpty())
                {
                    holder[0][index].copyTo(result[target]);
                    ++target;
                }
            }

            // The holder gets a new, shorter array only when something was removed. Otherwise the
            // caller's array is returned unchanged.
            holder[0] = result;
        }
    }

    static com.aspose.slides.drawing.render.PointF[] toPointArray(IList list)
    {
        com.aspose.slides.drawing.render.PointF[] result = (com.aspose.slides.drawing.render.PointF[])(com.aspose.slides.drawing.render.PointF[])com.aspose.slides.arrays.AbstractArray.getUnderlying(com.aspose.slides.arrays.AbstractArray.createArray(com.aspose.slides.runtime.util.ClassUtil.resolveClass(pointArrayClass != null ? pointArrayClass : (pointArrayClass = (new com.aspose.slides.drawing.render.PointF[0]).getClass().getComponentType())), list.size()));

        for (int index = 0; index < list.size(); ++index)
        {
            com.aspose.slides.drawing.render.PointF point = ((com.aspose.slides.drawing.render.PointF)list.get_Item(index)).copy();

            point.copyTo(result[index]);
        }

        return result;
    }

    private static void emitSmoothCurve(Renderer renderer, com.aspose.slides.drawing.render.Pen pen, com.aspose.slides.drawing.render.PointF[] points, float tension)
    {
        float minX = 0.0F;
        float maxX = 0.0F;
        float minY = 0.0F;
        float maxY = 0.0F;

        for (int index = 0; index < points.length; ++index)
        {
            if (index == 0)
            {
                minX = points[index].getX();
                maxX = minX;
                minY = points[index].getY();
                maxY = minY;
            }
            else
            {
                if (points[index].getX() < minX)
                {
                    minX = points[index].getX();
                }

                if (points[index].getX() > maxX)
                {
                    maxX = points[index].getX();
                }

                if (points[index].getY() < minY)
                {
                    minY = points[index].getY();
                }

                if (points[index].getY() > maxY)
                {
                    maxY = points[index].getY();
                }
            }
        }

        // The extent is the larger side of the points' bounding box, rounded to whole units. An
        // empty array leaves it 0.
        int widthMagnitude = ChartHelper.roundToNearestInt(maxX - minX);
        int heightMagnitude = ChartHelper.roundToNearestInt(maxY - minY);
        int magnitude = widthMagnitude > heightMagnitude ? widthMagnitude : heightMagnitude;

        if (magnitude > 4)
        {
            // Large extents flatten the curve: an extent of 6 units scales the tension by 10^(4 -
            // 6), so 0.3 becomes 0.003. Extents of 4 or less keep the tension given.
            tension *= (float)com.aspose.slides.internal.platform.MathUtil.pow(10.0, 4 - magnitude);
        }

        renderer.drawClosedCurveF(pen, points, tension);
    }

    private static com.aspose.slides.drawing.render.PointF[] subArray(IList list, int start, int end)
    {
        // The end index is inclusive: start 2 and end 4 give three points.
        com.aspose.slides.drawing.render.PointF[] result = (com.aspose.slides.drawing.render.PointF[])(com.aspose.slides.drawing.render.PointF[])com.aspose.slides.arrays.AbstractArray.getUnderlying(com.aspose.slides.arrays.AbstractArray.createArray(com.aspose.slides.runtime.util.ClassUtil.resolveClass(pointArrayClass != null ? pointArrayClass : (pointArrayClass = (new com.aspose.slides.drawing.render.PointF[0]).getClass().getComponentType())), end - start + 1));

        for (int index = start; index <= end; ++index)
        {
            com.aspose.slides.drawing.render.PointF point = ((com.aspose.slides.drawing.render.PointF)list.get_Item(index)).copy();

            point.copyTo(result[index - start]);
        }

        return result;
    }

    private static boolean isOutsideClip(com.aspose.slides.drawing.render.PointF point, com.aspose.slides.drawing.render.IntRect bounds)
    {
        com.aspose.slides.drawing.render.RectangleF rect = new com.aspose.slides.drawing.render.RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());

        return isOutside(point.copy(), rect.copy());
    }

    private static boolean isOutside(com.aspose.slides.drawing.render.PointF point, com.aspose.slides.drawing.render.RectangleF rect)
    {
        // Points exactly on an edge count as inside.
        return (point.getX() < rect.getLeft() | point.getX() > rect.getRight()) || (point.getY() < rect.getTop() || point.getY() > rect.getBottom());
    }

    private static void emitFittedCurves(Renderer renderer, ChartSeries2 series, ArrayList points, com.aspose.slides.drawing.render.IntRect bounds)
    {
        com.aspose.slides.drawing.geometry.GraphicsPath path = new com.aspose.slides.drawing.geometry.GraphicsPath();
        com.aspose.slides.drawing.render.PointF[] curvePoints = ChartHelper.toPointArray(points);

        if (com.aspose.slides.arrays.AbstractArray.wrap(curvePoints).getLength() <= 1)
        {
            return;
        }

        path.addCurveF(curvePoints);

        com.aspose.slides.drawing.render.Pen pen = series.getEffect().createPen(path);

        float clippedTension = 0.3F;
        float tension = 0.5F;
        boolean hadOutside = false;
        boolean hadInside = false;

        // Two points are drawn as a single curve with the normal tension and skip clip handling.
        if (points.size() < 3)
        {
            renderer.drawClosedCurveF(pen, toPointArray(points), tension);
            return;
        }

        ArrayList run = new ArrayList();

        for (int index = 0; index < points.size(); ++index)
        {
            com.aspose.slides.drawing.render.PointF point = ((com.aspose.slides.drawing.render.PointF)points.get_Item(index)).copy();

            run.addItem(point.copy());

            if (run.size() >= 3)
            {
                com.aspose.slides.drawing.render.PointF first = ((com.aspose.slides.drawing.render.PointF)run.get_Item(run.size() - 3)).copy();
                com.aspose.slides.drawing.render.PointF middle = ((com.aspose.slides.drawing.render.PointF)run.get_Item(run.size() - 2)).copy();

                float firstSlope = (middle.getY() - first.getY()) / (middle.getX() - first.getX());
                float secondSlope = (point.getY() - middle.getY()) / (point.getX() - middle.getX());

                float firstRise = middle.getY() - first.getY();
                float secondRise = point.getY() - middle.getY();
                double slopeChange = com.aspose.slides.internal.platform.MathUtil.abs(com.aspose.slides.internal.platform.MathUtil.abs(secondSlope) - com.aspose.slides.internal.platform.MathUtil.abs(firstSlope));

                // Only a steep jump reaches the clip test: the new slope must be at least 2 in
                // size and the rise at least 8 times the previous rise. Otherwise the point stays
                // in the run and the inside or outside flags are left as they are. Float division
                // by a zero run or rise gives infinity or NaN and does not throw.
                if (com.aspose.slides.internal.platform.MathUtil.abs(secondSlope) < 2.0F || secondRise / firstRise < 8.0F)
                {
                    continue;
                }
            }

            boolean outside = isOutsideClip(point.copy(), bounds.copy());

            if (outside)
            {
                if (hadInside)
                {
                    // Index in run of the last point before the one that left the bounds, taken
                    // before the following outside points are appended. The two pieces share that
                    // point, so the drawn line stays joined.
                    int splitIndex = run.size() - 1 - 1;

                    for (++index; index < points.size(); ++index)
                    {
                        com.aspose.slides.drawing.render.PointF following = ((com.aspose.slides.drawing.render.PointF)points.get_Item(index)).copy();

                        if (!isOutsideClip(following.copy(), bounds.copy()))
                        {
                            // Step back so the outer loop handles this inside point itself and can
                            // close the clipped piece.
                            --index;

                            break;
                        }

                        run.addItem(following.copy());
                    }

                    if (run.size() == 2 || splitIndex == 0)
                    {
                        emitSmoothCurve(renderer, pen, toPointArray(run), clippedTension);

                        run.clear();
                        run.addItem(point.copy());

                        hadOutside = false;
                        hadInside = false;
                    }
                    else if (run.size() > 2)
                    {
                        renderer.drawClosedCurveF(pen, subArray(run, 0, splitIndex), tension);

                        emitSmoothCurve(renderer, pen, subArray(run, splitIndex, run.size() - 1), clippedTension);

                        run.clear();
                        run.addItem(point.copy());

                        hadOutside = false;
                        hadInside = false;
                    }
                }
            }
            else if (hadOutside)
            {
                // Coming back inside ends a run that had left the bounds. That run is drawn with
                // the lower tension, and a new run starts at this point.
                emitSmoothCurve(renderer, pen, toPointArray(run), clippedTension);

                run.clear();
                run.addItem(point.copy());

                hadOutside = false;
                hadInside = false;
            }

            if (outside)
            {
                hadOutside = true;
            }
            else
            {
                hadInside = true;
            }
        }

        if (run.size() > 1)
        {
            // A run that went outside at any time keeps the lower tension, so the curve does not
            // swing far past the bounds.
            if (hadOutside)
            {
                emitSmoothCurve(renderer, pen, toPointArray(run), clippedTension);
            }
            else
            {
                renderer.drawClosedCurveF(pen, toPointArray(run), tension);
            }
        }
    }

}
