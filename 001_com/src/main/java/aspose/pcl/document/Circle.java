/*
 * Holds red, green and blue float fields as a Page element. Its `clone` makes a separate copy of
 * lineStyle.
 */
package aspose.pcl.document;

public final class Circle extends Page {
    public Circle(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
    public float red;
    public float green;
    public float blue;
    @Override
    public Object clone() {
        Page circle = new Circle(this.red, this.green, this.blue);
        // lineStyle must be non-null here, or `clone` throws a NullPointerException.
        circle.lineStyle = (LineStyle) this.lineStyle.clone();
        return circle;
    }
}
