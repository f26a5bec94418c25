/* Stand-in for aspose.pdf.PageInfo (legacy outside pdf engine): page size (A4) and margins of a
 * section, in points. */
package aspose.pdf;

public class PageInfo {

    final float pageWidth = 595;
    final float pageHeight = 842;
    private final Margin margin = new Margin();

    public float getPageWidth() {
        return pageWidth;
    }

    public Margin getMargin() {
        return margin;
    }
}
