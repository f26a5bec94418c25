/*
 * Lists color spaces, each with a fixed component count and a data type size.
 */
package aspose.pcl.document;

public enum ColorSpace2 {
    RGB(3, 2),
    CMY(3, (-1)),
    Colorimetric_RGB(3, (-1)),
    CIE_Lab(3, (-1)),
    Luminance_Chrominance(2, (-1)),
    Pattern(1, (-1)),
    CMYK(4, (-1)),
    Gray(1, 1);

    private int componentCount;
    /**
     * Data type size is -1 for every space except RGB, which is 2, and Gray, which is 1.
     */
    private int dataTypeSize;

    ColorSpace2(int componentCount, int dataTypeSize) {
        this.componentCount = componentCount;
        this.dataTypeSize = dataTypeSize;
    }

    public final int getComponentCount() {
        return this.componentCount;
    }

    public final int getDataTypeSize() {
        return this.dataTypeSize;
    }

    public static ColorSpace2[] getValues()
    {
        return ColorSpace2.values().clone();
    }
}
