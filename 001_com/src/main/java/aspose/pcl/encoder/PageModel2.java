/*
 * Holds the margins, offsets and orientation of a PCL5 page, with lengths stored after conversion
 * by LayoutMath.fractionToPoints. The public int constructor converts its arguments once. The
 * private float constructor stores values unchanged and serves copy(), so a copy keeps the
 * converted values instead of converting them again. Pcl5Canvas reads the package-private
 * rightMargin, width, bottomMargin and yOffset fields directly, and replaces its model with copy()
 * when its resolution changes.
 */
package aspose.pcl.encoder;

import aspose.pcl.font2.LayoutMath;

/**
 * PCL5 page layout parameters.
 */
public final class PageModel2 implements PageModel
{
    public int index;

    private String name;

    public float leftMargin;

    public float topMargin;

    /**
     * Package-private rather than private so Pcl5Canvas can read it without a getter; the same
     * holds for width, bottomMargin and yOffset.
     */
    float rightMargin;

    float width;

    float bottomMargin;

    private float xOffset;

    float yOffset;

    private float lineWidth;

    private boolean landscape;


    /**
     * Takes values that are already converted; routing raw values through here would skip the
     * fractionToPoints step that the public constructor applies.
     */
    private PageModel2(int index, String name, float leftMargin, float topMargin,
                float rightMargin, float width, float bottomMargin, float xOffset,
                float yOffset, float lineWidth, boolean landscape)
    {
        this.index = index;
        this.name = name;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.width = width;
        this.bottomMargin = bottomMargin;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.lineWidth = lineWidth;
        this.landscape = landscape;
    }

    /**
     * The first five sizes are converted with LayoutMath; the last three
     * arguments are not used and fixed values are taken instead.
     */
    public PageModel2(int index, String pageName,
                      int leftMargin, int topMargin,
                      int rightMargin, int width, int bottomMargin,
                      int xOffset, int yOffset, int lineWidth,
                      boolean landscape)
    {
        this.index = index;
        this.name = pageName;
        this.leftMargin = LayoutMath.fractionToPoints(leftMargin);
        this.topMargin = LayoutMath.fractionToPoints(topMargin);
        this.rightMargin = LayoutMath.fractionToPoints(rightMargin);
        this.width = LayoutMath.fractionToPoints(width);
        this.bottomMargin = LayoutMath.fractionToPoints(bottomMargin);
        this.xOffset = LayoutMath.fractionToPoints(0.0f);
        this.yOffset = LayoutMath.fractionToPoints(50.0f);
        this.lineWidth = LayoutMath.fractionToPoints(150.0f);

        this.landscape = landscape;
    }

    /**
     * Builds a separate object with the same field values, so later writes to the public index or
     * margin fields of one do not reach the other.
     */
    public final PageModel2 copy()
    {
        return new PageModel2(index, name, leftMargin, topMargin, rightMargin, width, bottomMargin, xOffset, yOffset, lineWidth, landscape);
    }

    @Override
    public final int getIndex() { return index; }


    @Override
    public final float getLeftMargin() { return leftMargin; }


    @Override
    public final float getTopMargin() { return topMargin; }


    @Override
    public final float getRightMargin() { return rightMargin; }


    @Override
    public final float getWidth() { return width; }


    @Override
    public final float getBottomMargin() { return bottomMargin; }


    @Override
    public final float getXOffset() { return xOffset; }


    @Override
    public final float getYOffset() { return yOffset; }


    @Override
    public final float getLineWidth() { return lineWidth; }


    @Override
    public final boolean isLandscape() { return landscape; }
}
