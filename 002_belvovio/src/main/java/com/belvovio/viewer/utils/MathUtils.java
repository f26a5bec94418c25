package com.belvovio.viewer.utils;

import com.aspose.ms.System.msMath;

/**
 * Collection of math helper utils.
 */
public class MathUtils {
    /**
     * Calculates the hypotenuse length.
     *
     * @param cathetus1 First cathetus or adjacent side of triangle
     * @param cathetus2 Second cathetus or opposite side of triangle
     * @return Lengths of hypotenuse.
     */
    public static double getHypotenuse(double cathetus1, double cathetus2) {
        // For example, sides 3 and 4 give 5.
        return msMath.sqrt((cathetus1 * cathetus1) + (cathetus2 * cathetus2));
    }

    /**
     * Calculates the second cathetus length if the first cathetus or adjacent side of triangle and hypotenuse is provided.
     *
     * @param hypotenuse   Hypotenuse length of the right-angle triangle.
     * @param otherCathetus Length of the known cathetus.
     * @return Length of the cathetus of right-angle triangle.
     */
    public static double getCathetus(double hypotenuse, double otherCathetus) {
        // The absolute value keeps sqrt defined when the arguments are swapped. For example, both
        // (5, 3) and (3, 5) give 4.
        return msMath.sqrt(msMath.abs((hypotenuse * hypotenuse) - (otherCathetus * otherCathetus)));
    }

    /**
     * Calculates right-angle triangle hypotenuse angle in degrees.
     *
     * @param opposite  Second cathetus or opposite side of triangle.
     * @param adjacent  First cathetus or adjacent side of triangle.
     *
     * @return The hypotenuse angle.
     */
    public static double getHypotenuseAngleInDegrees(double opposite, double adjacent) {
        // atan2 keeps the sign of both arguments, so the result lies in -180..180 degrees. For
        // example, (1, 1) gives 45.
        double radians = msMath.atan2(opposite, adjacent);
        return 180 / Math.PI * radians;
    }
}
