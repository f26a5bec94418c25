package aspose.pcl.drawing;

import aspose.pcl.document.BitmapImage;
import aspose.pcl.document.Color2;
import aspose.pcl.document.ColorSpaceFamily;

/**
 * Pattern defining a rectangle of pixels which can be tiled (repeated indefinitely)
 * over an area using the current color and color space.
 */
public final class CrossHatch extends Pattern2
{
    /**
     * Initializes a <c>CrossHatch</c> default style.
     */
    public CrossHatch() {
        super(FillPattern.PCL_CROSS_HATCH_PATTERN);
    }

    /**
     * Initializes a <c>CrossHatch</c> pattern with the given style.
     *
     * @param style the fill style.
     */
    public CrossHatch(int style) {
        super(FillPattern.PCL_CROSS_HATCH_PATTERN, style);
    }

    @Override
    public final Color2 getColor() {
        Color2 color = new Color2();
        // The Pattern color space marks this color as carrying a bitmap rather than plain
        // components.
        color.colorSpace = ColorSpaceFamily.Pattern;
        // A new bitmap is built on every call, so each caller gets its own pattern object.
        BitmapImage bitmapImage =  new BitmapImage(width, height, depth);
        // The origin comes from static LineStyle state, not from this pattern.
        bitmapImage.originX = LineStyle.x;
        bitmapImage.originY = LineStyle.y;
        bitmapImage.angle = this.angle;
        bitmapImage.setColor(this.color);
        bitmapImage.setScale(this.scale);
        color.pattern = bitmapImage;
        return color;
    }
}
