/*
 * Holds printer-level settings: the printer name, copies, page range, collate and maximum copies,
 * plus a lazily built default PageSettings. The name comes from the default Java print service at
 * construction, or is null when there is none. isValid asks DocumentUtils.findPrinter whether that
 * name resolves. deepClone is a shallow field copy through Object.clone, so a clone shares any
 * default PageSettings already built.
 */
package com.aspose.ms.System.Drawing.printing;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.internal.printing.device.PrinterState;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

public final class PrinterSettings implements DeepCloneable, Cloneable
{
    private String printerName;
    private short copies;
    private int fromPage;
    private int toPage;
    private boolean collate;
    private int maximumCopies;
    private PageSettings pageSettings;
    
    public PrinterSettings() {
        super();
        final PrintService defaultPrintService = PrintServiceLookup.lookupDefaultPrintService();
        this.printerName = ((defaultPrintService == null) ? null : defaultPrintService.getName());
        this.pageSettings = null;
        this.copies = 1;
        this.collate = true;
        aspose.pcl.document.DocumentUtils.findPrinter(this.printerName);
    }
    
    public final short getCopies() {
        return this.copies;
    }
    
    public final PageSettings getPageSettings() {
        if (this.pageSettings == null) {
            // Built on the first call with A4 at 827 by 1169 and kind 9, a tray source of kind 7,
            // and resolution kind -3 (Medium) at 200 by 200. Later calls return the same object,
            // which PageSettings and PrintDocument2 read from or copy.
            this.pageSettings = new PageSettings(this, false, false, new PaperSize("A4", 827, 1169, 9, true), new PaperSource("Tray", 7), new PrinterResolution(200, 200, -3));
        }
        return this.pageSettings;
    }
    
    public final int getFromPage() {
        return this.fromPage;
    }
    
    public final void setFromPage(final int fromPage) {
        this.fromPage = fromPage;
    }
    
    public final boolean isValid() {
        return null != aspose.pcl.document.DocumentUtils.findPrinter(this.printerName);
    }
    
    public final int getMinimumPage() {
        return 0;
    }
    
    public final String getPrinterName() {
        return this.printerName;
    }
    
    public final int getMaximumCopies() {
        return this.maximumCopies;
    }
    
    public final void setMaximumCopies(final int maximumCopies) {
        this.maximumCopies = 0;
    }
    
    public final boolean isDuplex() {
        return false;
    }
    
    public final int getToPage() {
        return this.toPage;
    }
    
    public final void setToPage(final int toPage) {
        // Zero is accepted and only negative values throw ArgumentException2; setFromPage has no
        // such check.
        if (toPage < 0) {
            throw new ArgumentException2("The value of the ToPage property is less than zero");
        }
        this.toPage = toPage;
    }
    
    @Override
    public final Object deepClone() {
        try {
            return this.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    @Override
    public final String toString() {
        // Duplex, LandscapeAngle and MaximumCopies are printed as the literals false, 0 and 0
        // rather than read from fields.
        return StringHelper.concatObjects(new Object[] { "Printer [PrinterSettings ", this.printerName, " Copies=", this.copies, " Collate=", this.collate, " Duplex=", false, " FromPage=", this.fromPage, " LandscapeAngle=", 0, " MaximumCopies=", 0, " OutputPort=", " ToPage=", this.toPage, "]" });
    }
    
    final PrinterState createState() {
        // Each call returns a new PrinterState. PrintController stores it in lastState at job
        // start, and PrintJobController stores a fresh one again at each page.
        return new PrinterState(null);
    }
}
