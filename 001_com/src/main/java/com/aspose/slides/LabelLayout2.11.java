package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.lang.TypeUtil;
import com.aspose.slides.internal.system.ArrayUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.PointF;

/**
 * Static helpers that place chart segments and the corner points of rotated layouts.
 */
class LabelLayout2 extends ChartComponent {
    // Lazily resolved element class used to create PointF arrays
    static Class pointFClass;

    /**
     * Draws one point's segment. The series' hole size picks the plain or tapered drawer and the
     * rule for the two fractional ends.
     */
    private static void drawSegmentByShape(Renderer renderer, DataPoint3 point, ChartSettings settings, float centerX, float centerY, float radius, float controlX, float controlY, double offset, double[] weights) {
        ChartSeries2 series = point.getPointInfo().getSeries();
        // Both ends default to 1. Cases 0 and 3 pass these unchanged, and case 4 keeps sweepAngle
        // at 1 for series outside the category and bar paths.
        double startAngle = 1.0d;
        double sweepAngle = 1.0d;
        // Cases 0 to 2 use drawSegment and cases 3 to 5 use drawTaperedSegment. Values outside
        // 0..5 draw nothing.
        switch (series.getHoleSize()) {
            case 0:
                drawSegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, (float) startAngle, (float) sweepAngle);
                break;
            case 1: {
                double angle1;
                if (series.isCategoryType()) {
                    ArrayList seriesCollection = settings.getSeriesCollectionImpl().getSortedPoints();
                    ChartSeries2 firstSeries = (ChartSeries2) seriesCollection.get_Item(0);
                    int signMode = StackingHelper.getSignMode(seriesCollection);
                    double startValue = 0.0d;
                    // signMode 1 and 2 take the start value from different back-wall settings. Any
                    // other mode starts from 0.
                    if (signMode == 1) {
                        startValue = settings.getBackWall().getMinorUnit();
                    } else if (signMode == 2) {
                        startValue = settings.getBackWall().getCrossesAtMaxValue();
                    }
                    double[] sums1 = new double[]{0.0d};
                    double[] sums2 = new double[]{0.0d};
                    // Single-element arrays serve as out-parameters for the positive and negative
                    // totals.
                    sumPositiveNegative(series.getChart(), point.getSeriesIndex(), sums1, sums2);
                    double totalPositive = sums1[0];
                    double totalNegative = sums2[0];
                    // A zero value draws a flat segment with both ends at weights[0]. weights is
                    // read only in these zero branches, so it needs an element only when a zero
                    // point reaches a category or bar path.
                    if (point.getValue() == 0.0d) {
                        angle1 = weights[0];
                        sweepAngle = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        double value = point.getValue();
                        if (series == firstSeries) {
                            value -= startValue;
                        }
                        // These are fractions of the stack. With totalPositive 10, offset 6, value
                        // 4 and startValue 0, the segment runs from 0.4 to 0.8. Only the first
                        // series has startValue taken off its value, but every series divides by
                        // the reduced total.
                        angle1 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / (totalPositive - startValue);
                        sweepAngle = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - value)) / (totalPositive - startValue);
                    } else {
                        double value2 = point.getValue();
                        if (series == firstSeries) {
                            value2 -= startValue;
                        }
                        // Negative points use the same formula against the negative total. A zero
                        // total yields 1 instead of dividing.
                        angle1 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / (totalNegative - startValue);
                        sweepAngle = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - value2)) / (totalNegative - startValue);
                    }
                } else if (series.isBarFamily()) {
                    double[] sums1 = new double[]{0.0d};
                    double[] sums2 = new double[]{0.0d};
                    sumPositiveNegative(series.getChart(), point.getSeriesIndex(), sums1, sums2);
                    double totalPositive = sums1[0];
                    double totalNegative = sums2[0];
                    if (point.getValue() == 0.0d) {
                        angle1 = weights[0];
                        sweepAngle = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        angle1 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / totalPositive;
                        sweepAngle = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - point.getValue())) / totalPositive;
                    } else {
                        angle1 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / totalNegative;
                        sweepAngle = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - point.getValue())) / totalNegative;
                    }
                } else {
                    // Other series start at 0, while sweepAngle keeps its initial 1.
                    angle1 = 0.0d;
                }
                drawSegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, (float) angle1, (float) sweepAngle);
                break;
            }
            case 2: {
                double angle3;
                double angle4;
                if (series.isCategoryType()) {
                    double[] posMax = new double[]{0.0d};
                    double[] negMin = new double[]{0.0d};
                    // Unlike case 1, this category path scales by the extremes from findExtremes
                    // rather than by the sums, and applies no start value.
                    findExtremes(series.getChart(), point.getSeriesIndex(), posMax, negMin);
                    double totalPositive = posMax[0];
                    double totalNegative = negMin[0];
                    if (point.getValue() == 0.0d) {
                        angle3 = weights[0];
                        angle4 = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        angle3 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / totalPositive;
                        angle4 = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - point.getValue())) / totalPositive;
                    } else {
                        angle3 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / totalNegative;
                        angle4 = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - point.getValue())) / totalNegative;
                    }
                } else if (series.isBarFamily()) {
                    double[] sums1 = new double[]{0.0d};
                    double[] sums2 = new double[]{0.0d};
                    sumPositiveNegative(series.getChart(), point.getSeriesIndex(), sums1, sums2);
                    double totalPositive = sums1[0];
                    double totalNegative = sums2[0];
                    if (point.getValue() == 0.0d) {
                        angle3 = weights[0];
                        angle4 = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        angle3 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / totalPositive;
                        angle4 = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - point.getValue())) / totalPositive;
                    } else {
                        angle3 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / totalNegative;
                        angle4 = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - point.getValue())) / totalNegative;
                    }
                } else {
                    // For series that are neither category-type nor bar-family, the lower end is
                    // the overlap ratio narrowed to float, and the upper end is fixed at 1.
                    angle3 = (float) getOverlapRatio(point);
                    angle4 = 1.0d;
                }
                drawSegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, (float) angle3, (float) angle4);
                break;
            }
            case 3:
                drawTaperedSegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, (float) startAngle, (float) sweepAngle);
                break;
            case 4: {
                double angle5;
                if (!series.isCategoryType() && !series.isBarFamily()) {
                    // Case 4 handles category and bar series identically, with no start value,
                    // unlike case 1.
                    angle5 = 0.0d;
                } else {
                    double[] sums1 = new double[]{0.0d};
                    double[] sums2 = new double[]{0.0d};
                    sumPositiveNegative(series.getChart(), point.getSeriesIndex(), sums1, sums2);
                    double totalPositive = sums1[0];
                    double totalNegative = sums2[0];
                    if (point.getValue() == 0.0d) {
                        angle5 = weights[0];
                        sweepAngle = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        angle5 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / totalPositive;
                        sweepAngle = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - point.getValue())) / totalPositive;
                    } else {
                        angle5 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / totalNegative;
                        sweepAngle = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - point.getValue())) / totalNegative;
                    }
                }
                drawTaperedSegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, (float) angle5, (float) sweepAngle);
                break;
            }
            case 5: {
                double angle7;
                double angle8;
                if (series.isCategoryType()) {
                    double[] posMax = new double[]{0.0d};
                    double[] negMin = new double[]{0.0d};
                    findExtremes(series.getChart(), point.getSeriesIndex(), posMax, negMin);
                    double totalPositive = posMax[0];
                    double totalNegative = negMin[0];
                    if (point.getValue() == 0.0d) {
                        angle7 = weights[0];
                        angle8 = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        angle7 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / totalPositive;
                        angle8 = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - point.getValue())) / totalPositive;
                    } else {
                        angle7 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / totalNegative;
                        angle8 = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - point.getValue())) / totalNegative;
                    }
                } else if (series.isBarFamily()) {
                    double[] sums1 = new double[]{0.0d};
                    double[] sums2 = new double[]{0.0d};
                    sumPositiveNegative(series.getChart(), point.getSeriesIndex(), sums1, sums2);
                    double totalPositive = sums1[0];
                    double totalNegative = sums2[0];
                    if (point.getValue() == 0.0d) {
                        angle7 = weights[0];
                        angle8 = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        angle7 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / totalPositive;
                        angle8 = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - point.getValue())) / totalPositive;
                    } else {
                        angle7 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / totalNegative;
                        angle8 = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - point.getValue())) / totalNegative;
                    }
                } else {
                    angle7 = (float) getOverlapRatio(point);
                    angle8 = 1.0d;
                }
                drawTaperedSegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, (float) angle7, (float) angle8);
                break;
            }
            default:
                break;
        }
    }

    // Returns one of the four corners of the rotated rectangle centred on the plot area
    static PointF getRotatedCorner(ChartSettings settings, float centerDepth, float height, float width, int index) {
        PointF center = new PointF(settings.getPlotBounds().getLeft() + settings.getPlotBounds().getWidth() / 2.0F, centerDepth);
        // The rotation is folded into 0..45. A rotation of 130 gives 40, and 60 gives 30.
        int rotX = settings.getRotationX() % 90;
        if (rotX >= 45) {
            rotX = 90 - rotX;
        }
        // This selects the 45-degree octant. Values outside 0..8 fall to the default case and
        // leave the corners as created.
        int anglX = settings.getRotationX() / 45;
        float wdt;
        float hgt;
        // Octants 0, 3, 4, 7 and 8 swap width and height, so the parameter names do not fix which
        // side runs horizontally.
        switch (anglX) {
            case 0:
            case 3:
            case 4:
            case 7:
            case 8:
                wdt = height;
                hgt = width;
                break;
            default:
                wdt = width;
                hgt = height;
                break;
        }
        // Both offsets scale the same side, hgt, by the cosine of a rotation given in degrees.
        float halfdx = hgt * (float) MathUtil2.cos(rotX * 3.141592653589793 / 180.0);
        float halfdy = hgt * (float) MathUtil2.cos(settings.getRotationY() * 3.141592653589793 / 180.0);
        Class pointFClass = LabelLayout2.pointFClass;
        if (pointFClass == null) {
            // The component type of PointF[] is PointF.class. It is cached in the static field
            // after the first call.
            pointFClass = new PointF[0].getClass().getComponentType();
            LabelLayout2.pointFClass = pointFClass;
        }
        // Each slot is written through setX and setY without being assigned, so the created array
        // must already hold a PointF in every slot.
        PointF[] points = (PointF[]) ArrayUtil.toJavaArray(ArrayUtil.createInstance(TypeUtil.typeOf(pointFClass), 4));
        // Each octant orders the four corners differently. In octant 0, with a centre x of 100,
        // wdt 40 and halfdx 10, the x values are 75, 115, 125 and 85. The outline therefore spans
        // wdt + halfdx, centred on the plot middle.
        switch (anglX) {
            case 0:
            case 8:
                points[0].setX(center.getX() - (wdt + halfdx) / 2.0F);
                points[1].setX(points[0].getX() + wdt);
                points[2].setX(points[1].getX() + halfdx);
                points[3].setX(points[0].getX() + halfdx);
                points[0].setY(center.getY() + halfdy / 2.0F);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() - halfdy);
                points[3].setY(points[2].getY());
                break;
            case 1:
                points[0].setX(center.getX() - (wdt + halfdx) / 2.0F);
                points[1].setX(points[0].getX() + halfdx);
                points[2].setX(points[1].getX() + wdt);
                points[3].setX(points[0].getX() + wdt);
                points[0].setY(center.getY() - halfdy / 2.0F);
                points[1].setY(points[0].getY() + halfdy);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 2:
                points[1].setX(center.getX() - (wdt + halfdx) / 2.0F);
                points[0].setX(points[1].getX() + halfdx);
                points[2].setX(points[1].getX() + wdt);
                points[3].setX(points[0].getX() + wdt);
                points[0].setY(center.getY() - halfdy / 2.0F);
                points[1].setY(points[0].getY() + halfdy);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 3:
                points[1].setX(center.getX() - (wdt + halfdx) / 2.0F);
                points[0].setX(points[1].getX() + wdt);
                points[2].setX(points[1].getX() + halfdx);
                points[3].setX(points[2].getX() + wdt);
                points[0].setY(center.getY() - halfdy / 2.0F);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() + halfdy);
                points[3].setY(points[2].getY());
                break;
            case 4:
                points[0].setX(center.getX() + (wdt + halfdx) / 2.0F);
                points[1].setX(points[0].getX() - wdt);
                points[2].setX(points[1].getX() - halfdx);
                points[3].setX(points[2].getX() + wdt);
                points[0].setY(center.getY() - halfdy / 2.0F);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() + halfdy);
                points[3].setY(points[2].getY());
                break;
            case 5:
                points[0].setX(center.getX() + (wdt + halfdx) / 2.0F);
                points[1].setX(points[0].getX() - halfdx);
                points[2].setX(points[1].getX() - wdt);
                points[3].setX(points[0].getX() - wdt);
                points[0].setY(center.getY() + halfdy / 2.0F);
                points[1].setY(points[0].getY() - halfdy);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 6:
                points[1].setX(center.getX() + (wdt + halfdx) / 2.0F);
                points[0].setX(points[1].getX() - halfdx);
                points[2].setX(points[1].getX() - wdt);
                points[3].setX(points[0].getX() - wdt);
                points[0].setY(center.getY() + halfdy / 2.0F);
                points[1].setY(points[0].getY() - halfdy);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 7:
                points[1].setX(center.getX() + (wdt + halfdx) / 2.0F);
                points[0].setX(points[1].getX() - wdt);
                points[2].setX(points[1].getX() - halfdx);
                points[3].setX(points[2].getX() - wdt);
                points[0].setY(center.getY() + halfdy / 2.0F);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() - halfdy);
                points[3].setY(points[2].getY());
                break;
            default:
                break;
        }
        // index must be 0..3. All four corners are computed on every call, but only one is
        // returned.
        return points[index];
    }

    /**
     * Returns two corners of the rotated rectangle for one category slot at the given depth and
     * position.
     */
    static PointF[] computeEndpoints(Renderer renderer, ChartSettings settings, float depthPos, float column, float position, float width, int renderIndexPos, int catCount) {
        // The gap is in the same units as width. A width of 20 with a bar gap of 150 gives 30.
        float spacer = width * settings.getBarGap() / 100.0F;
        Class pointFClass = LabelLayout2.pointFClass;
        if (pointFClass == null) {
            pointFClass = new PointF[0].getClass().getComponentType();
            LabelLayout2.pointFClass = pointFClass;
        }
        PointF[] retVal = (PointF[]) ArrayUtil.toJavaArray(ArrayUtil.createInstance(TypeUtil.typeOf(pointFClass), 2));
        // Despite its name, this is the top edge of the plot bounds. Positions on or above it use
        // corner 0 or 3, and those below use corner 1 or 2.
        float rectCenter = settings.getPlotBounds().getTop();
        AxisState axisState = settings.getAxisState();
        // catCount sets the slot height. halfCount is fractional for odd counts; 5 gives 2.5.
        float categoryWidth = settings.getPlotBounds().getHeight() / catCount;
        float halfCount = catCount / 2.0F;
        int renderIndex = renderIndexPos;
        // This mirrors the 1-based index when the axis crosses at max. With catCount 5, index 2
        // becomes 4.
        if (axisState.isCrossesAtMax()) {
            renderIndex = catCount + 1 - renderIndex;
        }
        // When crossesAtMax is set, this branch is never taken, so mirrored indices always use
        // corners 2 and 3.
        if (renderIndex <= halfCount && !axisState.isCrossesAtMax()) {
            // The distance is doubled because getRotatedCorner centres its rectangle, so a corner
            // lies half the passed size from the centre. With halfCount 2.5, renderIndex 1,
            // categoryWidth 40, spacer 30 and width 20, this gives (60 + 15 + 20) * 2 = 190.
            float position2 = ((halfCount - renderIndex) * categoryWidth + spacer / 2.0F + width) * 2.0F;
            if (position <= rectCenter) {
                float span = 2.0F * (rectCenter - position);
                getRotatedCorner(settings, depthPos + column, span, position2, 0).copyTo(retVal[0]);
                // The second endpoint comes from a size smaller by twice the width, so it lies one
                // bar width nearer the centre.
                getRotatedCorner(settings, depthPos + column, span, position2 - width * 2.0F, 0).copyTo(retVal[1]);
            } else {
                float span = 2.0F * (position - rectCenter);
                getRotatedCorner(settings, depthPos + column, span, position2, 1).copyTo(retVal[0]);
                getRotatedCorner(settings, depthPos + column, span, position2 - width * 2.0F, 1).copyTo(retVal[1]);
            }
        } else {
            float position3 = ((renderIndex - halfCount) * categoryWidth - spacer / 2.0F - width) * 2.0F;
            if (position <= rectCenter) {
                float span = 2.0F * (rectCenter - position);
                getRotatedCorner(settings, depthPos + column, span, position3, 3).copyTo(retVal[0]);
                // Here the second size is larger by twice the width, placing that endpoint one bar
                // width farther out.
                getRotatedCorner(settings, depthPos + column, span, position3 + width * 2.0F, 3).copyTo(retVal[1]);
            } else {
                float span = 2.0F * (position - rectCenter);
                getRotatedCorner(settings, depthPos + column, span, position3, 2).copyTo(retVal[0]);
                getRotatedCorner(settings, depthPos + column, span, position3 + width * 2.0F, 2).copyTo(retVal[1]);
            }
        }
        return retVal;
    }

    private static void drawCategorySegmentByShape(Renderer renderer, DataPoint3 point, ChartSettings settings, float centerX, float centerY, float radius, float controlX, float controlY, int stackIndex, int segmentCount) {
        // Only hole sizes 0, 1, 3 and 4 draw. Sizes 0 and 3 pass 1 as the last argument, and 1 and
        // 4 pass 0. Any other value draws nothing.
        switch (point.getPointInfo().getSeries().getHoleSize()) {
            case 0:
                drawCategorySegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, stackIndex, segmentCount, 1.0F);
                break;
            case 1:
                drawCategorySegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, stackIndex, segmentCount, 0.0F);
                break;
            case 3:
                drawTaperedCategorySegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, stackIndex, segmentCount, 1.0F);
                break;
            case 4:
                drawTaperedCategorySegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, stackIndex, segmentCount, 0.0F);
                break;
            default:
                break;
        }
    }
}
