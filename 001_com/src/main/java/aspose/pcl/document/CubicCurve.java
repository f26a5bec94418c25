/*
 * Represents a cubic curve as eight floats: four x/y control points, of which the first pair is
 * the start and the last pair is the end.
 */
package aspose.pcl.document;

public final class CubicCurve extends TextItem {
    public CubicCurve() {
    }

    /**
     * A null array throws a NullPointerException, and any length other than 8 throws a
     * RuntimeException. The array is stored by reference, not copied.
     */
    public CubicCurve(float[] controlPoints) {
        if (controlPoints.length != 8)
            throw new RuntimeException("The length of the curve position should be 8.");
        this.controlPoints = controlPoints;
    }

    public float[] controlPoints;

    @Override
    public Object clone() {
        // Uses the no-argument constructor, so the length check is skipped. controlPoints is
        // copied only when set.
        CubicCurve curve = new CubicCurve();
        curve.lineStyle = (LineStyle) this.lineStyle.clone();
        if (this.controlPoints != null) {
            curve.controlPoints = this.controlPoints.clone();
        }
        return curve;
    }

    @Override
    public final float[] getStartPoint() {
        // Reading the points requires controlPoints to be set. With the no-argument constructor
        // these calls throw a NullPointerException.
        return new float[]{this.controlPoints[0], this.controlPoints[1]};
    }

    @Override
    public final float[] getEndPoint() {
        return new float[]{this.controlPoints[6], this.controlPoints[7]};
    }
}
