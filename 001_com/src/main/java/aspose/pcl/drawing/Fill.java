package aspose.pcl.drawing;

/**
 * Base class for pattern fills.
 */
public abstract class Fill extends Brush
{
    /**
     * The size of the pattern.
     */
    protected float size = 10;

    /**
     * No accessor exists here, so subclasses read and set the inset directly.
     */
    protected float inset = 0;

    /**
     * Initialize the pattern that is used to fill the shapes.
     * @param pattern the fill pattern
     */
    public Fill(FillPattern pattern)
    {
        super(pattern);
    }

    /**
     * Gets the fill pattern size.
     */
    public final float getSize()
    {
        return size;
    }

    /**
     * Sets the fill pattern size.
     * @param size the pattern size
     */
    public final void setSize(float size)
    {
        // No range check is done: zero or negative sizes are stored as given.
        this.size = size;
    }

}
