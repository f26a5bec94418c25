/*
 * Holds cyan, magenta, yellow and black float fields as a Page element. Its `clone` copies all
 * four values and makes a separate copy of lineStyle.
 */
package aspose.pcl.document;

public final class CmykColor extends Page {
    public CmykColor(float cyan, float magenta, float yellow, float black) {
        this.cyan = cyan;
        this.magenta = magenta;
        this.yellow = yellow;
        this.black = black;
    }
    public float cyan;
    public float magenta;
    public float yellow;
    public float black;

    @Override
    public Object clone() {
        Page cmyk = new CmykColor(this.cyan, this.magenta, this.yellow, this.black);
        // lineStyle must be non-null, since `clone` is called on it.
        cmyk.lineStyle = (LineStyle) this.lineStyle.clone();
        return cmyk;
    }
}
