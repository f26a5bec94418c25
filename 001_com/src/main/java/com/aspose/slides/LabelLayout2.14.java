package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionaryEnumerator;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.util.util.system.system.system.core.util.BitMath;

class LabelLayout2 extends ChartComponent {

    /**
     * Returns the rotated corner for a point on a circle of the given diameter. The span is twice
     * the horizontal distance from that point to the threshold read from the title settings. The
     * corner index 0..3 depends on which side of the threshold the point lies and whether the
     * angle is in [180, 360]. For example, with originX 0, diameter 100, angle 0 and threshold 40,
     * edgeX is 100, the span is 120 and the corner is 2.
     */
    private static PointF createArcPath(ChartContext chartContext, DataPoint dataPoint, ChartGroup chartGroup, float originX, float diameter, float originY, float offset, float height, float depth, float scale, double angleDegrees) {
        float rotationAngle = chartGroup.getTitleSettingsImpl().getRotation();
        float centerX = originX + diameter / 2.0f;
        double angleRadians = angleDegrees * 3.141592653589793 / 180.0;
        float verticalExtent = (float) (diameter / 2.0f * MathUtil2.sin(angleRadians));
        float edgeX = (float) (centerX + diameter / 2.0f * MathUtil2.cos(angleRadians));
        if (edgeX <= rotationAngle) {
            float span = 2.0f * (rotationAngle - edgeX);
            if (angleDegrees >= 180.0 && angleDegrees <= 360.0) {
                return getRotatedCorner(chartGroup, offset, span, verticalExtent * scale, 0);
            }
            return getRotatedCorner(chartGroup, offset, span, verticalExtent * scale, 3);
        }
        float span = 2.0f * (edgeX - rotationAngle);
        if (angleDegrees >= 180.0 && angleDegrees <= 360.0) {
            return getRotatedCorner(chartGroup, offset, span, verticalExtent * scale, 1);
        }
        return getRotatedCorner(chartGroup, offset, span, verticalExtent * scale, 2);
    }

    /**
     * Both tables must map every integer degree key 0..360 to a point. The ring arrays are sized
     * from the first table and indexed up to 360, so it needs at least 361 entries. A nonzero
     * depth draws shaded strips over half a turn, starting at 180 degrees plus the group rotation.
     */
    private static void addRadialSegments(ChartContext chartContext, DataPoint dataPoint, Hashtable hashtable, Hashtable hashtable2, float depth) {
        dataPoint.getState().reset();
        ChartGroup chartGroup = dataPoint.getChartGroup();
        ThemedShapeState shapeState = dataPoint.getShapeState();
        int rotationAngle = chartGroup.getRotationAngle();
        PointF firstMax = new PointF();
        PointF firstMin = new PointF();
        int firstMaxKeyInit = 0;
        int firstMinKeyInit = 0;
        PointF[] firstMaxRef = {firstMax};
        PointF[] firstMinRef = {firstMin};
        int[] firstMaxKeyRef = {firstMaxKeyInit};
        int[] firstMinKeyRef = {firstMinKeyInit};
        findExtremeSegments(hashtable, firstMaxRef, firstMinRef, firstMaxKeyRef, firstMinKeyRef);
        firstMaxRef[0].copyTo(firstMax);
        firstMinRef[0].copyTo(firstMin);
        int firstMaxKey = firstMaxKeyRef[0];
        int firstMinKey = firstMinKeyRef[0];
        PointF secondMax = new PointF();
        PointF secondMin = new PointF();
        int secondMaxKeyInit = 0;
        int secondMinKeyInit = 0;
        PointF[] secondMaxRef = {secondMax};
        PointF[] secondMinRef = {secondMin};
        int[] secondMaxKeyRef = {secondMaxKeyInit};
        int[] secondMinKeyRef = {secondMinKeyInit};
        findExtremeSegments(hashtable2, secondMaxRef, secondMinRef, secondMaxKeyRef, secondMinKeyRef);
        secondMaxRef[0].copyTo(secondMax);
        secondMinRef[0].copyTo(secondMin);
        int secondMaxKey = secondMaxKeyRef[0];
        int secondMinKey = secondMinKeyRef[0];
        if (depth != 0.0f) {
            int startAngle = 180;
            int endAngle = 360;
            float shade = 0.5f;
            float baseStep = 7.5f;
            float step;
            // Builds shaded side segments between the two rings, one step at a time.
            for (float angle = startAngle + rotationAngle; angle <= endAngle + rotationAngle; angle = angle + (step - baseStep) + baseStep) {
                int angleKey = (int) (angle % 360.0f);
                PointF firstStart = ((PointF) hashtable.get_Item(BitMath.box(angleKey))).deepClone();
                PointF secondStart = ((PointF) hashtable2.get_Item(BitMath.box(angleKey))).deepClone();
                // The first strip starts at the leftmost ring points rather than at the table
                // point for the start angle.
                if (angle == startAngle + rotationAngle) {
                    firstMin.copyTo(firstStart);
                    secondMin.copyTo(secondStart);
                }
                step = baseStep;
                // The offset is measured from 180 and includes the rotation, so these are absolute
                // angles. At them the strip is 15 degrees wide instead of 7.5.
                if (angle - startAngle == 45.0f && rotationAngle <= 30 || angle - startAngle == 135.0f && rotationAngle > 30 || angle - startAngle == 90.0f
                        || angle - startAngle == 180.0f || angle - startAngle == 225.0f && rotationAngle > 120 || angle - startAngle == 270.0f
                        || angle - startAngle == 315.0f && rotationAngle > 210 || angle - startAngle == 360.0f || angle - startAngle == 405.0f && rotationAngle > 300
                        || angle - startAngle == 450.0f) {
                    step = 2.0f * baseStep;
                }
                if (angle == startAngle + rotationAngle) {
                    // The first step is shortened so that later angles land on multiples of 7.5
                    // degrees. For example, with a rotation of 20 the step is 7.5 - 5 = 2.5, so
                    // the angle goes 200, 202.5, 210 and so on.
                    step = baseStep - rotationAngle % baseStep;
                }
                // If the step would pass the end angle, the key is clamped to the end angle, taken
                // mod 360.
                int nextKey = angle + step > endAngle + rotationAngle ? (endAngle + rotationAngle) % 360 : (int) ((angle + step) % 360.0f);
                PointF firstEnd = ((PointF) hashtable.get_Item(BitMath.box(nextKey))).deepClone();
                PointF secondEnd = ((PointF) hashtable2.get_Item(BitMath.box(nextKey))).deepClone();
                // The last strip ends at the rightmost ring points rather than a table point.
                if (angle + step >= endAngle + rotationAngle) {
                    firstMax.copyTo(firstEnd);
                    secondMax.copyTo(secondEnd);
                }
                GraphicsPath graphicsPath = new GraphicsPath();
                PointF[] firstArc = (PointF[]) AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.toType(PointF.class), (int) step + 1));
                int firstIndex = 0;
                for (int degree = (int) angle; degree <= (int) angle + (int) step; degree++) {
                    ((PointF) hashtable.get_Item(BitMath.box(degree % 360))).copyTo(firstArc[firstIndex]);
                    firstIndex++;
                }
                graphicsPath.addLineSegment(firstStart.deepClone(), firstEnd.deepClone());
                graphicsPath.addLineSegment(firstEnd.deepClone(), secondEnd.deepClone());
                PointF[] secondArc = (PointF[]) AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.toType(PointF.class), (int) step + 1));
                int secondIndex = 0;
                for (int degree = (int) angle + (int) step; degree >= (int) angle; degree--) {
                    ((PointF) hashtable2.get_Item(BitMath.box(degree % 360))).copyTo(secondArc[secondIndex]);
                    secondIndex++;
                }
                graphicsPath.addLineSegment(secondEnd.deepClone(), secondStart.deepClone());
                graphicsPath.addLineSegment(secondStart.deepClone(), firstStart.deepClone());
                if (rotationAngle >= 0 && rotationAngle <= 30) {
                    if (angle - startAngle < 45.0f) {
                        // The shade rises linearly to exactly 1.0 at the peak offset and then
                        // falls. For a rotation up to 30 it goes 0.75 at offset 0, 1.0 at offset
                        // 45 and 0.625 at offset 180. Each rotation band moves the peak by 90
                        // degrees. A rotation outside 0..360 keeps the previous shade, which
                        // starts at 0.5.
                        shade = 0.75f + 0.5f * ((angle - startAngle) / 90.0f);
                    } else {
                        shade = 1.125f - 0.5f * ((angle - startAngle) / 180.0f);
                    }
                } else if (rotationAngle > 30 && rotationAngle <= 120) {
                    if (angle - startAngle < 135.0f) {
                        shade = 0.625f + 0.5f * ((angle - startAngle) / 180.0f);
                    } else {
                        shade = 1.375f - 0.5f * ((angle - startAngle) / 180.0f);
                    }
                } else if (rotationAngle > 120 && rotationAngle <= 210) {
                    if (angle - startAngle < 225.0f) {
                        shade = 0.625f + 0.5f * ((angle - startAngle - 90.0f) / 180.0f);
                    } else {
                        shade = 1.375f - 0.5f * ((angle - startAngle - 90.0f) / 180.0f);
                    }
                } else if (rotationAngle > 210 && rotationAngle <= 300) {
                    if (angle - startAngle < 315.0f) {
                        shade = 0.625f + 0.5f * ((angle - startAngle - 180.0f) / 180.0f);
                    } else {
                        shade = 1.375f - 0.5f * ((angle - startAngle - 180.0f) / 180.0f);
                    }
                } else if (rotationAngle > 300 && rotationAngle <= 360) {
                    if (angle - startAngle < 405.0f) {
                        shade = 0.625f + 0.5f * ((angle - startAngle - 270.0f) / 180.0f);
                    } else {
                        shade = 1.375f - 0.5f * ((angle - startAngle - 270.0f) / 180.0f);
                    }
                }
                // This nudges the peak value to 1 - 1/90, so renderScaled never receives exactly
                // 1.0 from this loop.
                if (shade == 1.0f) {
                    shade -= 0.011111111f;
                }
                shapeState.renderScaled(graphicsPath, shade);
            }
        }
        GraphicsPath firstRingPath = new GraphicsPath();
        GraphicsPath secondRingPath = new GraphicsPath();
        PointF[] firstRingPoints = (PointF[]) AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.toType(PointF.class), hashtable.size()));
        PointF[] secondRingPoints = (PointF[]) AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.toType(PointF.class), hashtable.size()));
        // Degree 360 is included as well as 0, so the curve returns to its starting key.
        for (int degree = 0; degree <= 360; degree++) {
            ((PointF) hashtable.get_Item(BitMath.box(degree))).copyTo(firstRingPoints[degree]);
            ((PointF) hashtable2.get_Item(BitMath.box(degree))).copyTo(secondRingPoints[degree]);
        }
        firstRingPath.addCurveF(firstRingPoints);
        secondRingPath.addCurveF(secondRingPoints);
        // The signs of the gap depth and the depth choose which ring outline is drawn, at what
        // scale, and which table supplies the connecting arc.
        if (chartGroup.getGapDepth() > 0) {
            if (depth < 0.0f) {
                shapeState.renderScaled(secondRingPath, 0.7f);
                dataPoint.getPaths().addPath(secondRingPath);
                addSegmentRange(chartContext, dataPoint, firstMaxKey, firstMinKey, hashtable);
            } else if (depth > 0.0f) {
                shapeState.renderScaled(firstRingPath, 0.7f);
                dataPoint.getPaths().addPath(firstRingPath);
                addSegmentRange(chartContext, dataPoint, firstMaxKey, firstMinKey, hashtable2);
            } else {
                shapeState.renderScaled(firstRingPath, 0.7f);
                dataPoint.getPaths().addPath(firstRingPath);
            }
        } else if (chartGroup.getGapDepth() < 0) {
            if (depth < 0.0f) {
                shapeState.renderScaled(firstRingPath, 0.33333334f);
                dataPoint.getPaths().addPath(firstRingPath);
                addSegmentRange(chartContext, dataPoint, firstMaxKey, firstMinKey, hashtable2);
            } else if (depth > 0.0f) {
                shapeState.renderScaled(secondRingPath, 0.33333334f);
                dataPoint.getPaths().addPath(secondRingPath);
                addSegmentRange(chartContext, dataPoint, firstMaxKey, firstMinKey, hashtable);
            } else {
                shapeState.renderScaled(firstRingPath, 0.33333334f);
                dataPoint.getPaths().addPath(firstRingPath);
            }
        } else {
            // With a gap depth of zero, only a straight line through the leftmost and rightmost
            // points of each ring is drawn.
            GraphicsPath edgePath = new GraphicsPath();
            edgePath.addLine(firstMin.getX(), firstMin.getY(), firstMax.getX(), firstMax.getY());
            edgePath.addLine(secondMin.getX(), secondMin.getY(), secondMax.getX(), secondMax.getY());
            dataPoint.getPaths().addPath(edgePath);
        }
        // Joins the two rings at their leftmost points and at their rightmost points.
        if (depth != 0.0f) {
            GraphicsPath sidePath = new GraphicsPath();
            sidePath.clearMarkers();
            sidePath.addLine(firstMin.getX(), firstMin.getY(), secondMin.getX(), secondMin.getY());
            sidePath.clearMarkers();
            sidePath.addLine(firstMax.getX(), firstMax.getY(), secondMax.getX(), secondMax.getY());
            dataPoint.getPaths().addPath(sidePath);
        }
    }

    // Finds the points with the largest and the smallest x, and their keys.
    private static void findExtremeSegments(Hashtable hashtable, PointF[] maxPoint, PointF[] minPoint, int[] maxKey, int[] minKey) {
        PointF.EMPTY.copyTo(maxPoint[0]);
        PointF.EMPTY.copyTo(minPoint[0]);
        maxKey[0] = 0;
        minKey[0] = 0;
        IDictionaryEnumerator it = hashtable.iterator();
        while (it.hasNext()) {
            PointF point = ((PointF) it.getValue()).deepClone();
            // The EMPTY sentinel means the first point always wins. The comparison is strict, so
            // for tied x the point met first in iteration order is kept. An empty table leaves
            // both points EMPTY and both keys 0.
            if (PointF.areEqual(maxPoint[0], PointF.EMPTY) || point.getX() > maxPoint[0].getX()) {
                point.copyTo(maxPoint[0]);
                maxKey[0] = ((Integer) it.getKey()).intValue();
            }
            if (PointF.areEqual(minPoint[0], PointF.EMPTY) || point.getX() < minPoint[0].getX()) {
                point.copyTo(minPoint[0]);
                minKey[0] = ((Integer) it.getKey()).intValue();
            }
        }
    }

    static PointF[] listToArray(ArrayList arrayList, boolean reversed) {
        PointF[] points = (PointF[]) AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.toType(PointF.class), arrayList.size()));
        for (int i = 0; i < arrayList.size(); i++) {
            // When reversed, item i goes to the mirrored slot from the end. An empty list gives an
            // empty array.
            if (reversed) {
                ((PointF) arrayList.get_Item(i)).copyTo(points[(arrayList.size() - 1) - i]);
            } else {
                ((PointF) arrayList.get_Item(i)).copyTo(points[i]);
            }
        }
        return points;
    }

    static void addSegmentRange(ChartContext chartContext, DataPoint dataPoint, int endKey, int startKey, Hashtable hashtable) {
        int end = endKey;
        // Wraps a range that crosses 0 degrees. For example, start 350 and end 10 give end 370,
        // which is 21 points with keys 350..359 and 0..10. Equal keys give a single point.
        if (startKey > endKey) {
            end = 360 + endKey;
        }
        PointF[] points = (PointF[]) AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.toType(PointF.class), MathUtil2.abs((end - startKey) + 1)));
        int index = 0;
        for (int key = startKey; key <= end; key++) {
            ((PointF) hashtable.get_Item(BitMath.box(key % 360))).copyTo(points[index]);
            index++;
        }
        GraphicsPath graphicsPath = new GraphicsPath();
        graphicsPath.addCurveF(points);
        dataPoint.getPaths().addPath(graphicsPath);
    }

    public void copyTo(LabelLayout2 labelLayout2) {
    }

    /**
     * There is no state to copy, so this is just a new instance.
     */
    public LabelLayout2 duplicate() {
        LabelLayout2 labelLayout2 = new LabelLayout2();
        copyTo(labelLayout2);
        return labelLayout2;
    }

    public Object clone() {
        return duplicate();
    }

    /**
     * No fields are compared, so any two instances are equal.
     */
    private boolean isEqualTo(LabelLayout2 labelLayout2) {
        return true;
    }

    public boolean equals(Object obj) {
        // The assertion only runs when assertions are enabled. Otherwise null gives false.
        assert obj != null;
        return ObjectHelper.referenceEquals(null, obj) ? false : ObjectHelper.referenceEquals(this, obj) ? true : obj instanceof LabelLayout2 ? isEqualTo((LabelLayout2) obj) : false;
    }

    public static boolean equal(LabelLayout2 first, LabelLayout2 second) {
        // Throws NullPointerException if first is null.
        return first.equals(second);
    }

    public Object Clone() {
        return duplicate();
    }

    public void CloneTo(Object obj) {
        copyTo((LabelLayout2) obj);
    }
}
