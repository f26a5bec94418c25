package aspose.pcl.drawing;

import aspose.pcl.document.Color2;

import java.awt.geom.Point2D;

/**
 * Defines objects used to fill the interiors of shapes and paths.
 * This class is the abstract base class that defines a Brush.
 */
public abstract class Brush
{
    /**
     * Gets the actual fill type (solid hatch pattern etc.), as defined by the PCL standard
     */
    protected FillPattern fillType;

    /**
     * setOrigin keeps the given object itself, while copyTo gives the target its own clone.
     */
    protected Point2D.Float origin = new Point2D.Float(0, 0);

    /**
     * The angle of the fill.
     */
    protected float angle;

    /**
     * Scale of the pattern; cross-hatch fills pass it on as the wave frequency.
     */
    protected float ratio = 0.1f;

    /**
     * Defines the default color for a pattern.
     */
    protected Color2 color;

    /**
     * AbstractCanvas sets this from its mapping flag; strokePath rescales the hatch spacing when
     * this or mirrored is set.
     */
    private boolean reversed;

    private boolean mirrored;

    public Brush(FillPattern actualType)
    {
        this.fillType = actualType;
    }

    public abstract Color2 getColor();

    public final void setOrigin(Point2D.Float value)
    {
        this.origin = value;
    }

    public final void setRatio(float value)
    {
        this.ratio = value;
    }

    public final void setColor(Color2 value)
    {
        this.color = value;
    }

    public final boolean isReversed()
    {
        return this.reversed;
    }

    public final void setReversed(boolean value)
    {
        this.reversed = value;
    }

    public final boolean isMirrored()
    {
        return this.mirrored;
    }

    public final void setMirrored(boolean value)
    {
        this.mirrored = value;
    }

    public final void setAngle(float value)
    {
        this.angle = value;
    }

    /**
     * Copies every field into second. Origin and color must be non-null, since both are cloned.
     */
    public final void copyTo(Brush second)
    {
        second.fillType = this.fillType;
        second.origin = (Point2D.Float)this.origin.clone();
        second.angle = this.angle;
        second.ratio = this.ratio;
        second.color = (Color2) this.color.clone();
        second.reversed = this.reversed;
        second.mirrored = this.mirrored;
    }
}
