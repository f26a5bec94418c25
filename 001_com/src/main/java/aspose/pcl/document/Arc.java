/*
 * Represents a circular arc by its center, radius, and start and end angles in degrees. Its start
 * and end points are computed on demand with cosine and sine, and `clone` copies the geometry.
 */
package aspose.pcl.document;

public final class Arc extends TextItem {
    public Arc(float x, float y, float radius, float angle1, float angle2) {
        this.centerX = x;
        this.centerY = y;
        this.radius = radius;
        this.startAngle = angle1;
        this.endAngle = angle2;
    }

    public float centerX;
    public float centerY;
    public float radius;
    public float startAngle;
    public float endAngle;

    @Override
    public final float[] getStartPoint() {
        // Converts degrees to radians. For example, with center (0,0), radius 10 and startAngle
        // 90, the point is about (0, 10), since cos is near 0 and sin is 1.
        float value = (float) (Math.PI * this.startAngle / 180);
        float pointX = (float) (this.centerX + this.radius * Math.cos(value));
        float pointY = (float) (this.centerY + this.radius * Math.sin(value));
        return new float[]{pointX, pointY};
    }

    @Override
    public final float[] getEndPoint() {
        // Uses the same formula as `getStartPoint`, applied to endAngle. An endAngle of 0 with
        // center (2,3) and radius 5 gives (7, 3).
        float pointX = this.centerX + this.radius * (float) Math.cos(Math.PI * this.endAngle / 180);
        float pointY = this.centerY + this.radius * (float) Math.sin(Math.PI * this.endAngle / 180);
        return new float[]{pointX, pointY};
    }

    @Override
    public Object clone()  {
        // The new arc gets the same lineStyle object rather than a clone of it.
        Element2 arc = new Arc(this.centerX, this.centerY, this.radius, this.startAngle, this.endAngle);
        arc.lineStyle = this.lineStyle;
        return arc;
    }
}
