/*
 * Holds a tiling pattern: x and y steps, a boundary, a second rotation value, a fill color and a
 * list of bounded elements. `copyTo` is the shared copy routine that `clone` and the subclasses
 * call. It copies the inherited transform fields and this class's fields into a target, cloning
 * the color while sharing the elements.
 */
package aspose.pcl.document;

import java.util.ArrayList;
import java.util.List;

public class TilingPattern extends Graphic {
    private float xStep;
    private float yStep;
    private float boundary;
    protected float rotation2;
    protected Color2 color;
    private List<aspose.pcl.document.BoundedElement> elements = new ArrayList<BoundedElement>();

    /**
     * Creates a Tiling pattern whose default color is black, with all components at 0, in RGB.
     */
    public TilingPattern() {
        super(PatternType.Tiling);
        this.color = new Color2(0, 0, 0);
    };

    /**
     * The target keeps its own elements, and this pattern's elements are appended after them. The
     * element objects themselves are shared rather than cloned.
     */
    protected final  void copyTo(aspose.pcl.document.TilingPattern pattern)
    {
        pattern.kind = this.kind;
        pattern.rotation = this.rotation;
        pattern.skewX = this.skewX;
        pattern.skewY = this.skewY;
        pattern.translateX = this.translateX;
        pattern.scaleX = this.scaleX;
        pattern.translateY = this.translateY;
        pattern.scaleY = this.scaleY;
        pattern.xStep = this.xStep;
        pattern.yStep = this.yStep;
        pattern.boundary = this.boundary;
        pattern.rotation2 = this.rotation2;
        // The color is cloned only when present. A null color leaves the target's existing color
        // in place.
        if (this.color != null)
        {
            pattern.color = (Color2)this.color.clone();
        }
        for (int i = 0; i < this.elements.size(); ++i)
        {
            pattern.elements.add(this.elements.get(i));
        }
    }

    @Override
    public Object clone()
    {
        aspose.pcl.document.TilingPattern pattern = new TilingPattern();
        copyTo(pattern);
        return pattern;
    }

    public final float getXStep() {
        return this.xStep;
    }
    public final float getYStep() {
        return this.yStep;
    }
    public final void setYStep(float yStep){
        this.yStep = yStep;
    }
    public final void setXStep(float xStep){
        this.xStep = xStep;
    }
    public final float getBoundary() {
        return this.boundary;
    }
    /**
     * Returns rotation2, not the inherited rotation field that `copyTo` also copies.
     */
    public final float getRotation() {
        return this.rotation2;
    }

    public final Color2 getColor() {
        return this.color;
    }
    /**
     * Stores the reference as given, so later changes to the passed color show up here.
     */
    public final void setColor(Color2 color)
    {
        this.color = color;
    }

    /**
     * Returns the live list, so callers can add or remove elements directly.
     */
    public final List<BoundedElement> getElements() {
        return this.elements;
    }
}
