/*
 * Turns raster pattern data into a Pattern-space Color2 that wraps an ImageBitmap. Its start and
 * end values are carried into the bitmap's step fields.
 */
package aspose.pcl.document;

public final class ShadingPattern extends aspose.pcl.drawing.RasterPattern {
    public ShadingPattern()
    {
    }

    public ShadingPattern(int coordinateSystem, int pageWidth, int pageHeight)
    {
        super(coordinateSystem, pageWidth, pageHeight);
    }

    @Override
    public final Color2 toColor()
    {
        // Each call builds a new color and bitmap. The bitmap reuses the inherited data array
        // without copying it, and takes its translation from the inherited origin.
        Color2 color = new Color2();
        color.colorSpace = ColorSpace2.Pattern;
        ImageBitmap bitmap = new ImageBitmap(width, height, data);
        bitmap.translateX = origin.x;
        bitmap.translateY = origin.y;
        bitmap.rotation = rotation;
        bitmap.setInverted(inverted);
        color.pattern = bitmap;
        bitmap.setEncoding(encoding);
        // startValue and endValue go into the x and y step fields. Both stay 0 unless their
        // setters were called first.
        bitmap.setXStep(startValue);
        bitmap.setYStep(endValue);
        return color;
    }

    private ImageEncoding encoding = ImageEncoding.BMP;

    public final void setEncoding(ImageEncoding value)
    {
        encoding = value;
    }

    private float startValue;

    public final void setStartValue(float value)
    {
        this.startValue = value;
    }

    private float endValue;

    public final void setEndValue(float value)
    {
        this.endValue = value;
    }
}
