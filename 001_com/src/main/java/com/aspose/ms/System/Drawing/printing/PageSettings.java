/*
 * Holds per-page print settings tied to a PrinterSettings: colour and landscape flags, paper size,
 * paper source, printer resolution, margins and grid spacing. The public constructor builds a
 * fresh PrinterSettings and copies the values of that printer's lazily created default page, while
 * the package constructor takes every value directly. The getters for landscape, margins and paper
 * size throw InvalidPrinterException when the printer is not valid, but getPrintableArea does not
 * check the printer. deepClone copies the nested paper, source, resolution and margin objects but
 * shares the printer.
 */
package com.aspose.ms.System.Drawing.printing;

import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.InvalidPrinterException;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.RectangleI;
import com.aspose.ms.System.StringHelper;

public final class PageSettings implements DeepCloneable
{
    public PrinterSettings printer;
    private boolean color;
    private boolean landscape;
    private PaperSize paperSize;
    private PaperSource paperSource;
    private PrinterResolution printerResolution;
    public Margins margins;
    public float gridX;
    public float gridY;
    
    public PageSettings() {
        this(new PrinterSettings());
    }
    
    private PageSettings(final PrinterSettings pt) {
        super();
        this.margins = new Margins();
        this.gridX = 16.0f;
        this.gridY = 16.0f;
        new RectangleF();
        this.printer = pt;
        // Only the references are copied, so paperSize, paperSource and printerResolution are the
        // same objects as in the printer's default page, and a change made through one shows in
        // both.
        this.color = pt.getPageSettings().color;
        this.landscape = pt.getPageSettings().landscape;
        this.paperSize = pt.getPageSettings().paperSize;
        this.paperSource = pt.getPageSettings().paperSource;
        this.printerResolution = pt.getPageSettings().printerResolution;
    }
    
    PageSettings(final PrinterSettings pt, final boolean color, final boolean landscape, final PaperSize paperSize, final PaperSource paperSource, final PrinterResolution printerResolution) {
        super();
        this.margins = new Margins();
        this.gridX = 16.0f;
        this.gridY = 16.0f;
        new RectangleF();
        this.printer = pt;
        this.color = color;
        this.landscape = landscape;
        this.paperSize = paperSize;
        this.paperSource = paperSource;
        this.printerResolution = printerResolution;
    }
    
    public final RectangleI getPrintableArea() {
        // Subtracts the horizontal and vertical margin sums from the paper size. For A4 at 827 by
        // 1169 with the default 100 margins this gives 627 by 969, which is swapped to 969 by 627
        // in landscape. The origin stays at the left and top margins in both cases.
        int width = this.paperSize.width - (this.margins.left + this.margins.right);
        int height = this.paperSize.height - (this.margins.top + this.margins.bottom);
        if (this.landscape) {
            final int n = width;
            width = height;
            height = n;
        }
        return new RectangleI(this.margins.left, this.margins.top, width, height);
    }
    
    public final boolean isLandscape() {
        if (!this.printer.isValid()) {
            throw new InvalidPrinterException(this.printer);
        }
        return this.landscape;
    }
    
    public final Margins getMargins() {
        if (!this.printer.isValid()) {
            throw new InvalidPrinterException(this.printer);
        }
        return this.margins;
    }
    
    public final PaperSize getPaperSize() {
        if (!this.printer.isValid()) {
            throw new InvalidPrinterException(this.printer);
        }
        return this.paperSize;
    }
    
    @Override
    public final Object deepClone() {
        final PrinterResolution printerResolution = new PrinterResolution(this.printerResolution.x, this.printerResolution.y, this.printerResolution.kind);
        final PaperSource paperSource = new PaperSource(this.paperSource.name, this.paperSource.getKind());
        final PaperSize paperSize = new PaperSize(this.paperSize.name, this.paperSize.width, this.paperSize.height);
        // The kind is set after construction because the three-argument PaperSize constructor
        // leaves it at zero. Copying through getKind means a stored kind above 118 becomes zero in
        // the clone.
        paperSize.kind = this.paperSize.getKind();
        final PageSettings pageSettings = new PageSettings(this.printer, this.color, this.landscape, paperSize, paperSource, printerResolution);
        pageSettings.margins = (Margins)this.margins.deepClone();
        return pageSettings;
    }
    
    @Override
    public final String toString() {
        return StringHelper.format(StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat("[PageSettings: Color={0}", ", Landscape={1}"), ", Margins={2}"), ", PaperSize={3}"), ", PaperSource={4}"), ", PrinterResolution={5}"), "]"), new Object[] { this.color, this.landscape, this.margins, this.paperSize, this.paperSource, this.printerResolution });
    }
}
