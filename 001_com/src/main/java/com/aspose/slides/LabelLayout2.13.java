package com.aspose.slides;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.drawing.drawing.system.system.system.runtime.drawing.IntBox;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.geometry.GraphicsPath;

/**
 * Draws the 3D cap of one data point's ring or bar segment. It builds the cap either from four
 * corner pairs or from an outline traced in one-degree steps.
 */
class LabelLayout2 extends ChartComponent {

    static final boolean assertionsDisabled;
    /**
     * Cached on first use. If two first calls race, each only recomputes the same class.
     */
    static Class pointArrayClass;

    private static void drawRingSegments(Renderer renderer, DataPoint3 dataPoint, ChartSettings settings, float startAngle, float sweepAngle, float radius, float thickness, float depth, float innerRatio, float outerRatio) {
        float initialStart = startAngle;
        Class pointClass = pointArrayClass;
        if (pointClass == null) {
            pointClass = (new PointF[0]).getClass().getComponentType();
            pointArrayClass = pointClass;
        }
        // Indices 0-3 hold the front face, 4-7 the same face shifted by the depth.
        PointF points[] = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.arrayClassOf(pointClass), 8));
        float centerAngle = settings.getTitleSettingsImpl().getBaseline();
        dataPoint.getPaint().begin();
        int frontIdx = 3;
        PointF corner = PointF.ZERO.copy();
        // The slices sit in the middle of the sweep. With start 0, sweep 100 and innerRatio 0.5,
        // outerStart is 25, and the second pass moves it to 75.
        float outerStart = startAngle + (sweepAngle * (1.0F - innerRatio)) / 2.0F;
        float innerStart = startAngle + (sweepAngle * (1.0F - outerRatio)) / 2.0F;
        // Pass 0 fills indices 0, 3, 4 and 7. Pass 1 runs with frontIdx set to 1 and fills 1, 2, 5
        // and 6, so each group of four is in order around its quadrilateral.
        for (int i = 0; i < 2; i++) {
            // The corner index (0/3 or 1/2) depends on which side of the baseline angle the edge
            // lies. The span is twice the edge's distance from that angle.
            if (innerStart <= centerAngle) {
                float span = (centerAngle - innerStart) * 2.0F;
                getRotatedCorner(settings, thickness, span, radius * outerRatio, 0).copyTo(points[i]);
                getRotatedCorner(settings, thickness, span, radius * outerRatio, 3).copyTo(points[i + frontIdx]);
            } else {
                float span = (innerStart - centerAngle) * 2.0F;
                getRotatedCorner(settings, thickness, span, radius * outerRatio, 1).copyTo(points[i]);
                getRotatedCorner(settings, thickness, span, radius * outerRatio, 2).copyTo(points[i + frontIdx]);
            }
            // The shifted face uses radius * innerRatio and the innerRatio-based angle, not the
            // values used for indices 0-3.
            if (outerStart <= centerAngle) {
                float span = (centerAngle - outerStart) * 2.0F;
                getRotatedCorner(settings, thickness, span, radius * innerRatio, 0).copyTo(corner);
                points[i + 4].setX(corner.getX());
                points[i + 4].setY(corner.getY() + depth);
                getRotatedCorner(settings, thickness, span, radius * innerRatio, 3).copyTo(corner);
                points[i + frontIdx + 4].setX(corner.getX());
                points[i + frontIdx + 4].setY(corner.getY() + depth);
            } else {
                float span = (outerStart - centerAngle) * 2.0F;
                getRotatedCorner(settings, thickness, span, radius * innerRatio, 1).copyTo(corner);
                points[i + 4].setX(corner.getX());
                points[i + 4].setY(corner.getY() + depth);
                getRotatedCorner(settings, thickness, span, radius * innerRatio, 2).copyTo(corner);
                points[i + frontIdx + 4].setX(corner.getX());
                points[i + frontIdx + 4].setY(corner.getY() + depth);
            }
            frontIdx = 1;
            innerStart += sweepAngle * outerRatio;
            outerStart += sweepAngle * innerRatio;
        }

        drawCapPolygons(renderer, settings, dataPoint, points, depth);
    }

    /**
     * Draws the edges, the two visible side faces and one end face. The points array must hold 8
     * entries in the order built by drawRingSegments.
     */
    private static void drawCapPolygons(Renderer renderer, ChartSettings settings, DataPoint3 dataPoint, PointF[] points, float depth) {
        ThemedShapeState themedShape = dataPoint.getThemedShapeState();
        GraphicsPath polygonPath = new GraphicsPath();
        polygonPath.addPolygonF(points);
        Pen outlinePen = dataPoint.getOutline().createPen(polygonPath);
        renderer.drawLineF(outlinePen, points[0].copy(), points[1].copy());
        renderer.drawLineF(outlinePen, points[1].copy(), points[2].copy());
        renderer.drawLineF(outlinePen, points[2].copy(), points[3].copy());
        renderer.drawLineF(outlinePen, points[0].copy(), points[3].copy());
        // With zero depth the shifted quad is not drawn, so only the front outline appears.
        if (depth != 0.0F) {
            renderer.drawLineF(outlinePen, points[4].copy(), points[5].copy());
            renderer.drawLineF(outlinePen, points[5].copy(), points[6].copy());
            renderer.drawLineF(outlinePen, points[6].copy(), points[7].copy());
            renderer.drawLineF(outlinePen, points[4].copy(), points[7].copy());
            renderer.drawLineF(outlinePen, points[0].copy(), points[4].copy());
            renderer.drawLineF(outlinePen, points[1].copy(), points[5].copy());
            renderer.drawLineF(outlinePen, points[2].copy(), points[6].copy());
            renderer.drawLineF(outlinePen, points[3].copy(), points[7].copy());
        }
        if (depth != 0.0F) {
            // The two visible side faces depend on the rotation sector.
            if (settings.getRotationAngle() > 45 && settings.getRotationAngle() != 360) {
                if (settings.getRotationAngle() > 45 && settings.getRotationAngle() <= 90) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[1], points[2], points[6], points[5]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[0], points[1], points[5], points[4]});
                    // The side face is filled with a layer scaled by 0.5, while the top uses the
                    // unscaled layer.
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    // Outlines come after both fills so that neither fill covers them.
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                } else if (settings.getRotationAngle() > 90 && settings.getRotationAngle() <= 135) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[1], points[2], points[6], points[5]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[2], points[3], points[7], points[6]});
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                } else if (settings.getRotationAngle() > 135 && settings.getRotationAngle() <= 180) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[2], points[3], points[7], points[6]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[1], points[2], points[6], points[5]});
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                } else if (settings.getRotationAngle() > 180 && settings.getRotationAngle() <= 225) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[2], points[3], points[7], points[6]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[3], points[0], points[4], points[7]});
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                } else if (settings.getRotationAngle() > 225 && settings.getRotationAngle() <= 270) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[3], points[0], points[4], points[7]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[2], points[3], points[7], points[6]});
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                } else if (settings.getRotationAngle() > 270 && settings.getRotationAngle() <= 315) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[3], points[0], points[4], points[7]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[0], points[1], points[5], points[4]});
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                } else if (settings.getRotationAngle() > 315 && settings.getRotationAngle() < 360) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[0], points[1], points[5], points[4]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[3], points[0], points[4], points[7]});
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                }
            } else {
                GraphicsPath topPath = new GraphicsPath();
                topPath.addPolygonF(new PointF[]{points[0], points[1], points[5], points[4]});
                renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                GraphicsPath sidePath = new GraphicsPath();
                sidePath.addPolygonF(new PointF[]{points[1], points[2], points[6], points[5]});
                renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                renderer.drawText(outlinePen, topPath);
                renderer.drawText(outlinePen, sidePath);
            }
            // With a positive gap depth, the 2/3 factor fills the shifted quad when depth is
            // negative and the front quad otherwise. A negative gap depth swaps the quads and uses
            // 1/3. A gap depth of zero fills no end face.
            if (settings.getGapDepth() > 0) {
                if (depth <= 0.0F) {
                    GraphicsPath bottomPath = new GraphicsPath();
                    bottomPath.addPolygonF(new PointF[]{points[4], points[5], points[6], points[7]});
                    themedShape.renderScaled(bottomPath, 0.6666667F);
                    dataPoint.getOutline().fillPath(bottomPath);
                } else {
                    GraphicsPath bottomPath = new GraphicsPath();
                    bottomPath.addPolygonF(new PointF[]{points[0], points[1], points[2], points[3]});
                    themedShape.renderScaled(bottomPath, 0.6666667F);
                    dataPoint.getOutline().fillPath(bottomPath);
                }
            } else if (settings.getGapDepth() < 0) {
                if (depth <= 0.0F) {
                    GraphicsPath bottomPath = new GraphicsPath();
                    bottomPath.addPolygonF(new PointF[]{points[0], points[1], points[2], points[3]});
                    themedShape.renderScaled(bottomPath, 0.33333334F);
                    dataPoint.getOutline().fillPath(bottomPath);
                } else {
                    GraphicsPath bottomPath = new GraphicsPath();
                    bottomPath.addPolygonF(new PointF[]{points[4], points[5], points[6], points[7]});
                    themedShape.renderScaled(bottomPath, 0.33333334F);
                    dataPoint.getOutline().fillPath(bottomPath);
                }
            }
        } else {
            GraphicsPath facePath = new GraphicsPath();
            facePath.addPolygonF(new PointF[]{points[0], points[1], points[2], points[3]});
            // Unlike the case with depth, a gap depth of zero still fills here, using the 1/3
            // factor.
            if (settings.getGapDepth() > 0) {
                themedShape.renderScaled(facePath, 0.6666667F);
            } else {
                themedShape.renderScaled(facePath, 0.33333334F);
            }
            dataPoint.getOutline().fillPath(facePath);
        }
    }

    /**
     * Traces the cap outline at one-degree steps instead of using four corners, then hands both
     * vertex maps to addRadialSegments.
     */
    private static void collectRingVertices(Renderer renderer, DataPoint3 dataPoint, ChartSettings settings, float startAngle, float sweepAngle, float radius, float thickness, float depth, float innerRatio, float outerRatio) {
        float centerAngle = settings.getTitleSettingsImpl().getBaseline();
        Hashtable topVerts = new Hashtable();
        Hashtable bottomVerts = new Hashtable();
        // Midpoint of the sweep. The traced outline is centred on this angle.
        float centerX = startAngle + sweepAngle / 2.0F;
        // Vertices are keyed by angle: 360 - angle for one half of the outline, angle for the other.
        for (int angle = 0; angle <= 180; angle++) {
            double rad = ((double) angle * 3.1415926535897931D) / 180D;
            float r = (float) (radius * MathUtil2.sin(rad));
            // Position along a half-ellipse. With centerX 50, sweep 100 and outerRatio 0.5: angle
            // 0 gives 75 with r 0, angle 90 gives 50 with r equal to radius, and angle 180 gives
            // about 25 with r near 0.
            float hOut = (float) (centerX + sweepAngle * outerRatio / 2.0F * MathUtil2.cos(rad));
            if (hOut <= centerAngle) {
                float span = (centerAngle - hOut) * 2.0F;
                if (!topVerts.containsKey(IntBox.key(360 - angle)))
                    topVerts.addItem(IntBox.key(360 - angle), getRotatedCorner(settings, thickness, span, r * outerRatio, 0).copy());
                if (!topVerts.containsKey(IntBox.key(angle)))
                    topVerts.addItem(IntBox.key(angle), getRotatedCorner(settings, thickness, span, r * outerRatio, 3).copy());
            } else {
                float span = (hOut - centerAngle) * 2.0F;
                if (!topVerts.containsKey(IntBox.key(360 - angle)))
                    topVerts.addItem(IntBox.key(360 - angle), getRotatedCorner(settings, thickness, span, r * outerRatio, 1).copy());
                if (!topVerts.containsKey(IntBox.key(angle)))
                    topVerts.addItem(IntBox.key(angle), getRotatedCorner(settings, thickness, span, r * outerRatio, 2).copy());
            }
            // Bottom vertices use innerRatio and have depth added to y, matching indices 4-7 in
            // drawRingSegments.
            float hIn = (float) (centerX + sweepAngle * innerRatio / 2.0F * MathUtil2.cos(rad));
            if (hIn <= centerAngle) {
                float span = (centerAngle - hIn) * 2.0F;
                if (!bottomVerts.containsKey(IntBox.key(360 - angle))) {
                    PointF corner = getRotatedCorner(settings, thickness, span, r * innerRatio, 0).copy();
                    corner.setY(corner.getY() + depth);
                    bottomVerts.addItem(IntBox.key(360 - angle), corner.copy());
                }
                if (!bottomVerts.containsKey(IntBox.key(angle))) {
                    PointF corner = getRotatedCorner(settings, thickness, span, r * innerRatio, 3).copy();
                    corner.setY(corner.getY() + depth);
                    bottomVerts.addItem(IntBox.key(angle), corner.copy());
                }
            } else {
                float span = (hIn - centerAngle) * 2.0F;
                if (!bottomVerts.containsKey(IntBox.key(360 - angle))) {
                    PointF corner = getRotatedCorner(settings, thickness, span, r * innerRatio, 1).copy();
                    corner.setY(corner.getY() + depth);
                    bottomVerts.addItem(IntBox.key(360 - angle), corner.copy());
                }
                if (!bottomVerts.containsKey(IntBox.key(angle))) {
                    PointF corner = getRotatedCorner(settings, thickness, span, r * innerRatio, 2).copy();
                    corner.setY(corner.getY() + depth);
                    bottomVerts.addItem(IntBox.key(angle), corner.copy());
                }
            }
        }

        addRadialSegments(renderer, dataPoint, topVerts, bottomVerts, depth);
    }
}
