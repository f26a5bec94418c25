package aspose.pcl.drawing;

import aspose.pcl.document.Color2;

/**
 * Identifies a solid type of fill pattern PCL to be later applied to a drawing.
 */
public final class SolidFill extends Pattern2
{
    private boolean white;

    public SolidFill()
    {
        super(FillPattern.SOLID1);
        super.solid = true;
    }

    public SolidFill(boolean white)
    {
        super(FillPattern.SOLID2);
        this.white = true;
        super.solid = true;
    }

    @Override
    public final Color2 getColor()
    {
        // White wins over any stored color. With no color set the fill is black; otherwise a clone
        // is returned, not the stored instance.
        if (white)
            return new Color2(255, 255, 255);
        else if (this.color == null)
            return new Color2(0, 0, 0);
        else
            return (Color2)this.color.clone();
    }
}
