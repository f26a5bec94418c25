package com.aspose.imaging;

import com.aspose.imaging.extensions.PointExtensions;
import com.aspose.imaging.internal.geometry.AngleResult;
import com.aspose.imaging.internal.support.MathUtils;

/**
 * Angle calculator helper class.
 */
public class AngleCalculator
{
    /**
     * Calculates the angle of the line from the specified start point to the end point.
     * Nothing is calculated when the start point coincides with the end point or with the basement point.
     * 
     * @param startPoint Start point.
     * @param endPoint End point.
     * @param basePoint Basement point.
     * @return The result holding the angle and the start point, or an empty result.
     */
    public static AngleResult CalculateAngle(final PointF startPoint, final PointF endPoint, final PointF basePoint) {
        final AngleResult result = new AngleResult();
        // An end point that coincides with the start point leaves the result empty.
        if (!(startPoint.getX() == endPoint.getX() && startPoint.getY() == endPoint.getY()))
        {
            final double a = GeometryUtils.distance(startPoint.Clone(), endPoint.Clone());
            final double b = GeometryUtils.distance(startPoint.Clone(), basePoint.Clone());            
            // Both distances must be positive, which also keeps the division below from dividing
            // by zero.
            if (a > 0 && b > 0)
            {
                double sine = (endPoint.getY() - startPoint.getY()) / a;
                // asin only covers -90 to 90 degrees, so an end point to the left is mirrored as
                // PI minus asin. An end point due left therefore gives 180 degrees.
                if (endPoint.getX() < startPoint.getX())
                    sine = Math.PI - MathUtils.asin(sine);
                else
                    sine = MathUtils.asin(sine);
                result.set((float)GeometryUtils.toDegrees(sine), PointExtensions.toGdiPoint(startPoint.Clone()).toPoint() );
            }
        }
        
        return result;
    }
}
