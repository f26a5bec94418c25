/*
 * A fill of crossing lines that keeps a spacing, a line angle and a frequency; getColor wraps
 * them, together with the current origin and base color, in a WavePattern inside a new
 * pattern-space color on each call.
 */
package aspose.pcl.drawing;

import aspose.pcl.document.Color2;
import aspose.pcl.document.ColorSpace2;
import aspose.pcl.document.WavePattern;

public final class CrossHatchFill extends Fill
{
    public CrossHatchFill()
    {
        super(FillPattern.CROSS_HATCH);
    }

    /**
     * setGlyphOffset passes the pen width divided by |scaleX| as the frequency.
     */
    public CrossHatchFill(float x0, float x1, float frequency)
    {
        super(FillPattern.CROSS_HATCH);
        this.spacing = x0;
        this.lineAngle = x1;
        this.ratio = frequency;
    }

    /*
     * Returns a pattern color that describes this cross-hatch fill.
     * */
    @Override
    public final Color2 getColor()
    {
        Color2 color = new Color2();
        color.colorSpace = ColorSpace2.Pattern;

        WavePattern pattern = new WavePattern(this.spacing, this.lineAngle);
        pattern.originX = this.origin.x;
        pattern.originY = this.origin.y;
        pattern.setFrequency((float)(this.ratio));
        pattern.setColor(super.color);

        color.pattern = pattern;
        return color;
    }
}
