package com.aspose.slides;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.shared.runtime.system.core.base.lang.util.BitMath;

class LabelLayout2
    extends ChartComponent {
    static final boolean assertionsDisabled;
    static Class pointClass;

    private static void buildSegmentPath(ChartContext ctx, DataPoint dp, ChartGroup cg, float value, float barWidthPercent, float center, float scale, float layerScale, int layerIndex, int totalLayers, float drawScale)
    {
        float gap = layerScale * cg.getBarGap() / 100f;
        
        // the PointF class is resolved once and cached
        Class component = LabelLayout2.pointClass;
        if (component == null)
        {
            component = new PointF[0].getClass().getComponentType();
            LabelLayout2.pointClass = component;
        }
        // First pass (m = 3) fills corners 0, 3, 4 and 7 and second pass (m = 1) fills 1, 2, 5 and
        // 6, so each group of four runs start-near, end-near, end-far, start-far and closes as a
        // quad that does not cross itself.
        PointF[] corners = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createInstance(ClassUtil.getComponentClass(component), 8));
        
        float axisCenter = cg.getTitleSettingsImpl().getCenter();
        AxisInfo ci = cg.getCeilingImpl();
        float al = center;
        // The inner pair is centered inside the outer span. With scale 40 and drawScale 0.5, bl
        // starts 10 past center and steps 20, covering center+10 to center+30 inside center to
        // center+40.
        float bl = center + scale * (1f - drawScale) / 2f;
        float layerWidth = cg.getTitleSettingsImpl().getExtent() / totalLayers;
        float halfLayers = totalLayers / 2f;
        if (ci.isCrossesAtMax())
        {
            // When the axis crosses at max, layer order is mirrored: with 4 layers, layer 1
            // becomes 4. After this, clockwise is always false.
            layerIndex = totalLayers + 1 - layerIndex;
        }
        // With 4 layers, halfLayers is 2, so layers 1 and 2 take the clockwise branch and 3 and 4
        // do not.
        boolean clockwise = (layerIndex <= halfLayers) && !ci.isCrossesAtMax();
        
        // Example: layerIndex 1, halfLayers 2, layerWidth 10, gap 2, layerScale 3 gives ((1-2)*10
        // - 1 - 3)*2 = -28, and the clockwise branch negates it to 28.
        float n = ((layerIndex - halfLayers) * layerWidth - gap / 2f - layerScale) * 2f;
        int segNear;
        int segFar;
        if (clockwise)
        {
            n = -n;
            segNear = 0;
            segFar = 1;
        }
        else
        {
            segNear = 3;
            segFar = 2;
        }
        
        int m = 3;
        PointF cornerA = PointF.EMPTY.copy();
        
        for (int i = 0; i < 2; ++i)
        {
            float off;
            
            if (al <= axisCenter)
            {
                float sep = 2f * (axisCenter - al);
                getRotatedCorner(cg, value, sep, n, segNear).copyTo(corners[i]);
                off = (clockwise) ? (n - layerScale * 2f) : (n + layerScale * 2f);
                getRotatedCorner(cg, value, sep, off, segNear).copyTo(corners[i + m]);
            }
            else
            {
                float sep = 2f * (al - axisCenter);
                getRotatedCorner(cg, value, sep, n, segFar).copyTo(corners[i]);
                off = (clockwise) ? (n - layerScale * 2f) : (n + layerScale * 2f);
                getRotatedCorner(cg, value, sep, off, segFar).copyTo(corners[i + m]);
            }
            
            // shift is recomputed on every pass because the full-scale branch below moves it by
            // 2*layerScale. Without the reset, the second end would inherit that move.
            float shift = ((layerIndex - halfLayers) * layerWidth - gap / 2f - layerScale) * 2f;
            if (clockwise)
            {
                shift = -shift;
            }
            
            if (bl <= axisCenter)
            {
                float sep = 2f * (axisCenter - bl);
                getRotatedCorner(cg, value, sep, getAdjustedOffset(shift, clockwise, layerScale, drawScale), segNear).copyTo(cornerA);
                corners[i + 4].setX(cornerA.getX());
                // Corners 4..7 are the first four moved down by barWidthPercent in Y.
                corners[i + 4].setY(cornerA.getY() + barWidthPercent);
                
                // The exact 1f comparison means only full-scale drawing moves the far edge. Any
                // other drawScale keeps both inner corners on the same shift.
                if (drawScale == 1f)
                {
                    if (clockwise)
                    {
                        shift = shift - layerScale * 2f;
                    }
                    else
                    {
                        shift = shift + layerScale * 2f;
                    }
                }
                
                getRotatedCorner(cg, value, sep, getAdjustedOffset(shift, clockwise, layerScale, drawScale), segNear).copyTo(cornerA);
                corners[i + m + 4].setX(cornerA.getX());
                corners[i + m + 4].setY(cornerA.getY() + barWidthPercent);
            }
            else
            {
                float sep = 2f * (bl - axisCenter);
                getRotatedCorner(cg, value, sep, getAdjustedOffset(shift, clockwise, layerScale, drawScale), segFar).copyTo(cornerA);
                corners[i + 4].setX(cornerA.getX());
                corners[i + 4].setY(cornerA.getY() + barWidthPercent);
                
                if (drawScale == 1f)
                {
                    if (clockwise)
                    {
                        shift = shift - layerScale * 2f;
                    }
                    else
                    {
                        shift = shift + layerScale * 2f;
                    }
                }
                
                getRotatedCorner(cg, value, sep, getAdjustedOffset(shift, clockwise, layerScale, drawScale), segFar).copyTo(cornerA);
                corners[i + m + 4].setX(cornerA.getX());
                corners[i + m + 4].setY(cornerA.getY() + barWidthPercent);
            }
            
            // Switching m from 3 to 1 is what places the second end's corners at 1 and 2 (and 5
            // and 6). Changing this step breaks the winding of both quads.
            m = 1;
            al = al + scale;
            bl = bl + scale * drawScale;
            n = ((layerIndex - halfLayers) * layerWidth - gap / 2f - layerScale) * 2f;
            if (clockwise)
            {
                n = -n;
            }
        }
        
        drawCapPolygons(ctx, cg, dp, corners, barWidthPercent);
    }

    private static void buildCirclePoints(ChartContext ctx, DataPoint dp, ChartGroup cg, float ringScale, float drawScaleFactor, float start, float length, float radius, int layerIndex, int totalLayers, float innerScale)
    {
        float scaleCenter = cg.getTitleSettingsImpl().getCenter();
        Hashtable arcs0 = new Hashtable();
        Hashtable arcs1 = new Hashtable();
        
        float center = start + length / 2f;
        float barOffset = radius * cg.getBarGap() / 100f;
        
        AxisInfo axis = cg.getCeilingImpl();
        float layerPattern = cg.getTitleSettingsImpl().getExtent() / totalLayers;
        float halfLayers = totalLayers / 2f;
        
        if (axis.isCrossesAtMax())
        {
            layerIndex = totalLayers + 1 - layerIndex;
        }
        
        boolean sameQuadrant = (layerIndex <= halfLayers) && !axis.isCrossesAtMax();
        
        float shift = ((layerIndex - halfLayers) * layerPattern - barOffset / 2f - radius / 2f) * 2f;
        int segNear;
        int segFar;
        if (sameQuadrant)
        {
            shift = -shift;
            segNear = 0;
            segFar = 1;
        }
        else
        {
            segNear = 3;
            segFar = 2;
        }
        
        // Each step of h fills both h and 360 - h, so 181 steps key every whole degree from 0 to
        // 360. At h = 180 both keys are 180, and the containsKey checks keep it from being added
        // twice.
        for (int h = 0; h <= 180; ++h)
        {
            double ss = h * Math.PI / 180.0;
            // For h in 0..180 the sine is never negative. getOffsetForAngle, not this value,
            // decides which side of the arc a point lands on.
            float offset = (float)(radius * MathUtil2.Sin(ss));
            float pos = (float)(center + length / 2f * MathUtil2.Cos(ss));
            
            if (pos <= scaleCenter)
            {
                float sep = 2f * (scaleCenter - pos);
                if (!arcs0.containsKey(BitMath.toKey(360 - h)))
                {
                    arcs0.addItem(BitMath.toKey(360 - h), getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(360 - h, sameQuadrant, shift, offset), segNear).copy());
                }
                
                if (!arcs0.containsKey(BitMath.toKey(h)))
                {
                    arcs0.addItem(BitMath.toKey(h), getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(h, sameQuadrant, shift, offset), segNear).copy());
                }
            }
            else
            {
                float sep = 2f * (pos - scaleCenter);
                if (!arcs0.containsKey(BitMath.toKey(360 - h)))
                {
                    arcs0.addItem(BitMath.toKey(360 - h), getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(360 - h, sameQuadrant, shift, offset), segFar).copy());
                }
                
                if (!arcs0.containsKey(BitMath.toKey(h)))
                {
                    arcs0.addItem(BitMath.toKey(h), getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(h, sameQuadrant, shift, offset), segFar).copy());
                }
            }
            
            float innerPos = (float)(center + length / 2f * innerScale * MathUtil2.Cos(ss));
            float innerOffset = (float)(radius * innerScale * MathUtil2.Sin(ss));
            if (innerPos <= scaleCenter)
            {
                float sep = 2f * (scaleCenter - innerPos);
                
                if (!arcs1.containsKey(BitMath.toKey(360 - h)))
                {
                    PointF point = getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(360 - h, sameQuadrant, shift, innerOffset), segNear).copy();
                    // Inner-arc points are moved by drawScaleFactor in Y, like the Y shift of
                    // corners 4..7 in buildSegmentPath.
                    point.setY(point.getY() + drawScaleFactor);
                    arcs1.addItem(BitMath.toKey(360 - h), point.copy());
                }
                
                if (!arcs1.containsKey(BitMath.toKey(h)))
                {
                    PointF point = getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(h, sameQuadrant, shift, innerOffset), segNear).copy();
                    point.setY(point.getY() + drawScaleFactor);
                    arcs1.addItem(BitMath.toKey(h), point.copy());
                }
            }
            else
            {
                float sep = 2f * (innerPos - scaleCenter);
                if (!arcs1.containsKey(BitMath.toKey(360 - h)))
                {
                    PointF point = getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(360 - h, sameQuadrant, shift, innerOffset), segFar).copy();
                    point.setY(point.getY() + drawScaleFactor);
                    arcs1.addItem(BitMath.toKey(360 - h), point.copy());
                }
                
                if (!arcs1.containsKey(BitMath.toKey(h)))
                {
                    PointF point = getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(h, sameQuadrant, shift, innerOffset), segFar).copy();
                    point.setY(point.getY() + drawScaleFactor);
                    arcs1.addItem(BitMath.toKey(h), point.copy());
                }
            }
        }
        
        addRadialSegments(ctx, dp, arcs0, arcs1, drawScaleFactor);
    }

    /**
     * h above 180 takes the opposite sign of f4 from h at or below 180, and clockwise flips both,
     * matching the negated shift. Example: shift 10, f4 3, not clockwise gives 13 at h = 90 and 7
     * at h = 270.
     */
    private static float getOffsetForAngle(int h, boolean clockwise, float rightShift, float f4)
    {
        if (clockwise)
        {
            if (h <= 180)
            {
                return rightShift - f4;
            }
            else
            {
                return rightShift + f4;
            }
        }
        else
        {
            if (h <= 180)
            {
                return rightShift + f4;
            }
            else
            {
                return rightShift - f4;
            }
        }
    }

    /**
     * With scale 1 the value is unchanged. Example: value 20, basePos 4, scale 0.5 gives 18 when
     * anticlockwise and 22 otherwise.
     */
    private static float getAdjustedOffset(float value, boolean anticlockwise, float basePos, float scale)
    {
        if (anticlockwise)
        {
            return value - basePos * (1f - scale);
        }
        else
        {
            return value + basePos * (1f - scale);
        }
    }

    /**
     * Entries are either null or Object[] {DataPoint, PointF[]}. A null entry breaks the chain, so
     * no quad bridges a gap. Fewer than two entries draw nothing.
     */
    private static void drawPathList(ChartContext ctx, ChartGroup grp, IList pathList)
    {
        if (pathList.size() > 1)
        {
            PointF[] last = null;
            
            int indx;
            for (indx = 0; indx < pathList.size(); ++indx)
            {
                if (pathList.get_Item(indx) != null)
                {
                    last = (PointF[])((Object[])pathList.get_Item(indx))[1];
                    break;
                }
            }
            
            // If every entry was null, indx already equals size and this loop does not run. The
            // first non-null entry only supplies a starting edge and is never drawn itself.
            for (++indx; indx < pathList.size(); ++indx)
            {
                if (pathList.get_Item(indx) != null)
                {
                    Object[] qpts = (Object[])pathList.get_Item(indx);
                    DataPoint tpt2 = (DataPoint)qpts[0];
                    PointF[] tps = (PointF[])qpts[1];
                    
                    drawQuad(ctx, grp, tpt2, last, tps);
                    
                    last = tps;
                }
                else
                {
                    last = null;
                }
            }
        }
    }

    private static void drawQuad(ChartContext ctx, ChartGroup grp, DataPoint tpt2, PointF[] topPoints, PointF[] bottomPoints)
    {
        // Nothing is drawn if either edge or the point is null, which happens after a gap in
        // drawPathList.
        if ((topPoints != null) && (bottomPoints != null) && (tpt2 != null))
        {
            ThemedShapeState ts = tpt2.getShapeState();
            
            GraphicsPath pth = new GraphicsPath();
            // Order top0, bottom0, bottom1, top1 keeps the outline from crossing itself. The
            // border lines below follow the same order.
            pth.addPolygonF(new PointF[] {topPoints[0], bottomPoints[0], bottomPoints[1], topPoints[1] });
            pth.markFigureStarts();
            
            // This default stays in use when the rotation falls in none of the branches below, or
            // when the edge is vertical or horizontal.
            Brush3 hb = ts.createLayerFromRect(pth);
            
            if ((grp.getRotationAngle() == 0) || (grp.getRotationAngle() == 360) || (grp.getRotationAngle() == 180))
            {
                if (bottomPoints[1].getY() > bottomPoints[0].getY())
                {
                    if ((grp.getRotationAngle() == 0) || (grp.getRotationAngle() == 360))
                    {
                        hb = ts.createScaledLayer(pth, 2f / 3f);
                    }
                    else
                    {
                        hb = ts.createLayerFromRect(pth);
                    }
                }
                else
                {
                    if ((grp.getRotationAngle() != 0) && (grp.getRotationAngle() != 360))
                    {
                        hb = ts.createScaledLayer(pth, 2f / 3f);
                    }
                    else
                    {
                        hb = ts.createLayerFromRect(pth);
                    }
                }
            }
            else if ((grp.getRotationAngle() == 90) || (grp.getRotationAngle() == 270))
            {
                if (bottomPoints[0].getY() > topPoints[0].getY())
                {
                    hb = ts.createLayerFromRect(pth);
                }
                else
                {
                    hb = ts.createScaledLayer(pth, 2f / 3f);
                }
            }
            else if (topPoints[1].getX() != bottomPoints[1].getX() && topPoints[1].getY() != bottomPoints[1].getY())
            {
                // Y is negated against baseY 0 so that up counts as positive in the line equation.
                float baseY = 0.0F;
                
                float lineRise = (baseY - topPoints[1].getY()) - (baseY - bottomPoints[1].getY());
                float lineRun = topPoints[1].getX() - bottomPoints[1].getX();
                float lineml = lineRise / lineRun;
                float al = baseY - bottomPoints[1].getY() - lineml * bottomPoints[1].getX();
                float lineY = baseY - bottomPoints[0].getY();
                // Comparing lineY with checkY tells which side of the line through top1 and
                // bottom1 the point bottom0 lies on. That side decides between the scaled (2/3)
                // layer and the plain layer.
                float checkY = lineml * bottomPoints[0].getX() + al;
                
                if (((grp.getRotationAngle() > 0) && (grp.getRotationAngle() < 90)) || ((grp.getRotationAngle() > 270) && (grp.getRotationAngle() < 360)))
                {
                    if (lineY > checkY)
                    {
                        hb = ts.createScaledLayer(pth, 2f / 3f);
                    }
                    else
                    {
                        hb = ts.createLayerFromRect(pth);
                    }
                }
                else if ((grp.getRotationAngle() > 90) && (grp.getRotationAngle() < 270))
                {
                    if (lineY < checkY)
                    {
                        hb = ts.createScaledLayer(pth, 2f / 3f);
                    }
                    else
                    {
                        hb = ts.createLayerFromRect(pth);
                    }
                }
            }
            
            ctx.drawTextWith(hb, pth);
            
            Pen penBorder = tpt2.getFormat().createPen(pth);
            ctx.drawLineF(penBorder, topPoints[0].copy(), bottomPoints[0].copy());
            ctx.drawLineF(penBorder, bottomPoints[0].copy(), bottomPoints[1].copy());
            ctx.drawLineF(penBorder, bottomPoints[1].copy(), topPoints[1].copy());
            ctx.drawLineF(penBorder, topPoints[1].copy(), topPoints[0].copy());
        }
    }

    private static PointF buildLabelRect(ChartGroup cg, float f, float depth, float start, float width, float height, int i, int seg, boolean cntx)
    {
        // Integer division buckets the rotation by 45 degrees, so 100 gives 2 and 360 gives 8.
        // Values outside 0..8 hit default and leave both offsets 0.
        int rdAngle = cg.getRotationAngle() / 45;
        
        float offsetFx = 0;
        float offsetFy = 0;
        
        switch  (rdAngle)
        {
            case 0:
            case 8:
                {
                    offsetFx = width / 2f;
                    break;
                }
            case 1:
                {
                    offsetFx = width;
                    offsetFy = height / 2f;
                    break;
                }
            case 2:
                {
                    offsetFx = width;
                    offsetFy = height / 2f;
                    break;
                }
            case 3:
                {
                    offsetFx = width / 2f;
                    offsetFy = height;
                    break;
                }
            case 4:
                {
                    offsetFx = width / 2f;
                    offsetFy = height;
                    break;
                }
            case 5:
                {
                    offsetFx = 0;
                    offsetFy = height / 2f;
                    break;
                }
            case 6:
                {
                    offsetFx = 0;
                    offsetFy = height / 2f;
                    break;
                }
            case 7:
                {
                    offsetFx = width / 2f;
                    break;
                }
            default:
                break;
        }
        
        float axisCenter = cg.getTitleSettingsImpl().getCenter();
        float us1 = start + offsetFx;
        float labelOffset = LayoutConstants.labelOffset;
        // cntx moves the label by labelOffset toward smaller depth. Otherwise it moves by the same
        // amount toward larger depth.
        float us3 = (cntx ? (depth - labelOffset) : (depth + labelOffset));
        PointF ptReturn = new PointF();
        
        AxisInfo axis = cg.getCeilingImpl();
        float layerScale = height * cg.getBarGap() / 100f;
        float layerPattern = cg.getTitleSettingsImpl().getExtent() / seg;
        float index = seg / 2f;
        
        if (axis.isCrossesAtMax())
        { // Crosses at max
            i = seg + 1 - i;
        }
        
        // Segment choice 0/1 versus 3/2 follows the same clockwise rule as buildSegmentPath.
        boolean clockwise = (i <= index) && !axis.isCrossesAtMax();
        if (clockwise)
        {
            float initialArc = ((index - i) * layerPattern + layerScale / 2f + height - offsetFy) * 2f;
            if (us1 <= axisCenter)
            {
                getRotatedCorner(cg, f + us3, 2f * (axisCenter - us1), initialArc, 0).copyTo(ptReturn);
            }
            else
            {
                getRotatedCorner(cg, f + us3, 2f * (us1 - axisCenter), initialArc, 1).copyTo(ptReturn);
            }
        }
        else
        {
            float ctArc = ((i - index) * layerPattern - layerScale / 2f - height + offsetFy) * 2f;
            if (us1 <= axisCenter)
            {
                getRotatedCorner(cg, f + us3, 2f * (axisCenter - us1), ctArc, 3).copyTo(ptReturn);
            }
            else
            {
                getRotatedCorner(cg, f + us3, 2f * (us1 - axisCenter), ctArc, 2).copyTo(ptReturn);
            }
        }
        
        return ptReturn;
    }

    static double getOverlapRatio(DataPoint dp)
    {
        // maxVal and minVal hold the largest distances above and below origin over all series, for
        // point indices below dp.getPoints().size().
        double maxVal = 0.0;
        double minVal = 0.0;
        
        AxisInfo ci = dp.getGroup().getValueAxis();
        double origin = ci.getLogScaledMaxValue();
        
        ScatterPointCollection spc = dp.getGroup().getSeriesCollection();
        spc.getMaxPointIndex();
        
        for (int i = 0; i < dp.getPoints().size(); ++i)
        {
            for (int j = 0; j < spc.size(); ++j)
            {
                DataPoint other = spc.getPointAt(j).getDataLabels().getLabel(i);
                if (other != null)
                {
                    double cur = other.getValue();
                    if ((cur > origin) && (maxVal < (cur - origin)))
                    {
                        maxVal = (cur - origin);
                    }
                    
                    if ((cur < origin) && (minVal < (origin - cur)))
                    {
                        minVal = (origin - cur);
                    }
                }
            }
        }
        
        double tlv = ci.clampLogRange(dp.getValue());
        
        // A value exactly at origin takes the above-origin branch.
        if (dp.getValue() >= origin)
        {
            // Example: origin 0, maxVal 10, tlv 4 gives (10-4)/10 = 0.6. If no value lies above
            // origin, the ratio is 1.
            return (maxVal == 0) ? 1 : ((maxVal - (tlv - origin)) / maxVal);
        }
        else
        {
            return (minVal == 0) ? 1 : ((minVal - (origin - tlv)) / minVal);
        }
    }

    /**
     * The sums are returned through single-element arrays, and both are reset on entry. Zero
     * values count toward neither sum, and negativeSum is never positive.
     */
    static void sumPositiveNegative(ScatterPointCollection spc, int sInx, double[] positiveSum, double[] negativeSum)
    {
        positiveSum[0] = 0;
        negativeSum[0] = 0;
        for (int i = 0; i < spc.size(); ++i)
        {
            double lv = spc.getPointAt(i).getDataLabels().getLabelAt(sInx).getValue();
            if (lv > 0)
            {
                positiveSum[0] += lv;
            }
            
            if (lv < 0)
            {
                negativeSum[0] += lv;
            }
        }
    }

    /**
     * maxNegative ends at the most negative stack sum and maxPositive at the largest positive one.
     * Both start at 0, so an all-positive series leaves maxNegative at 0.
     */
    static void findExtremes(ScatterPointCollection spc, int sInx, double[] maxPositive, double[] maxNegative)
    {
        maxPositive[0] = 0;
        maxNegative[0] = 0;
        int maxPtInx = spc.getMaxPointIndex();
        
        // Indices run from 0 up to but not including getMaxPointIndex().
        for (int i = 0; i < maxPtInx; ++i)
        {
            double[] posValue = new double[] {0d};
            double[] negValue = new double[] {0d};
            
            sumPositiveNegative(spc, i, posValue, negValue);
            
            double c = posValue[0];
            double c2 = negValue[0];
            if (c > maxPositive[0])
            {
                maxPositive[0] = c;
            }
            
            if (c2 < maxNegative[0])
            {
                maxNegative[0] = c2;
            }
        }
    }
}
