/*
 * Page size state for the writers: the constructor looks up A4 portrait, keeps its size as
 * pageBounds, and builds a PageLayout from the PaperSizes entry closest to that size.
 */
package aspose.pcl.render;

import aspose.pcl.encoder.Orientation;
import aspose.pcl.encoder.PageLayout;
import aspose.pcl.encoder.PageModel2;
import aspose.pcl.encoder.PaperCatalog;
import aspose.pcl.encoder.PaperSize;
import aspose.pcl.encoder.PaperSizes;

import com.aspose.ms.System.Drawing.SizeF;

public final class PageWriter extends BaseWriter {

  SizeF pageBounds;
  PageLayout page;

  int pageCount;
  boolean firstPage = true;

  public PageWriter(RenderContext2 context) {
    super(context);

    PaperSize std = PaperCatalog.findByName("A4", Orientation.PORTRAIT.ordinal());
    this.pageBounds = new SizeF(std.width, std.height);
    // The int casts drop any fractional part before the closest-size lookup.
    createPage((int)std.width, (int)std.height);
  }

  void createPage(int width, int height) {
    PageModel2 std = PaperSizes.findClosestSize(width, height);
    page = new PageLayout(std);
  }
}
