package com.aspose.font2;

import com.aspose.slides.ms.core.system.collections.generic.support.common.Enumerables;

import java.util.Iterator;

/**
 * ShiftLayout class that extends Placer.
 */
public class ShiftLayout extends Placer {

    /**
     * Constructs a ShiftLayout with the specified target.
     *
     * @param target the target to place
     */
    public ShiftLayout(Target target) {
        super(target);
    }

    // Static class literal fields
    static Class segmentClass;
    static Class markerClass;
    static Class pathClass;
    static Class lineClass;

    /**
     * Applies layout with shift transformation.
     *
     * @param matrix the transformation matrix
     * @param entry the font entry
     * @param renderer the rendering target
     */
    @Override
    protected void applyLayout(AffineMatrix2 matrix, FontEntry entry, Target renderer) {
        // Apply matrix to descriptor
        entry.getDescriptor().applyMatrix(matrix);

        // Calculate offset: (Right - Left) * A
        long offsetX = (long)((entry.getDescriptor().getBounds().right - entry.getDescriptor().getLeft()) * matrix.getA());

        // Set origin with offset
        entry.getDescriptor().setOrigin(-offsetX + matrix.getE(), matrix.getF());

        // Get PathTarget
        Class pathClass;
        if ((pathClass = ShiftLayout.pathClass) == null) {
            Class<?> arrayClass = new PathTarget[0].getClass();
            pathClass = arrayClass.getComponentType();
            ShiftLayout.pathClass = pathClass;
        }
        PathTarget pathTarget = (PathTarget) com.aspose.slides.internal.lang.Operators.as(renderer, pathClass);

        // Renderers that are not PathTargets receive nothing beyond the descriptor update.
        if (pathTarget != null) {
            // Iterate through path items
            Iterator iterator = Enumerables.iteratorOf(entry.getDescriptor().getPath().getItems());
            // Items are forwarded in path order, and that order decides the shape the target
            // builds.
            while (iterator.hasNext()) {
                GlyphItem item = (GlyphItem)iterator.next();

                // Try to cast to MutablePoint2
                Class lineClass;
                if ((lineClass = ShiftLayout.lineClass) == null) {
                    Class<?> arrayClass = new MutablePoint2[0].getClass();
                    lineClass = arrayClass.getComponentType();
                    ShiftLayout.lineClass = lineClass;
                }
                MutablePoint2 point = (MutablePoint2)com.aspose.slides.internal.lang.Operators.as(item, lineClass);

                if (point != null) {
                    pathTarget.addPoint(point);
                } else {
                    // Try to cast to AreaSeries
                    Class segmentClass;
                    if ((segmentClass = ShiftLayout.segmentClass) == null) {
                        Class<?> arrayClass = new AreaSeries[0].getClass();
                        segmentClass = arrayClass.getComponentType();
                        ShiftLayout.segmentClass = segmentClass;
                    }
                    AreaSeries segment = (AreaSeries)com.aspose.slides.internal.lang.Operators.as(item, segmentClass);

                    if (segment != null) {
                        pathTarget.addSegment(segment);
                    } else {
                        // Try to cast to AffineMatrix
                        Class markerClass;
                        if ((markerClass = ShiftLayout.markerClass) == null) {
                            Class<?> arrayClass = new AffineMatrix[0].getClass();
                            markerClass = arrayClass.getComponentType();
                            ShiftLayout.markerClass = markerClass;
                        }
                        AffineMatrix marker = (AffineMatrix)com.aspose.slides.internal.lang.Operators.as(item, markerClass);

                        if (marker != null) {
                            pathTarget.addMarker(marker);
                        } else if (item instanceof MutablePoint) {
                            pathTarget.close();
                        }
                    }
                }
            }
        }
    }
}
