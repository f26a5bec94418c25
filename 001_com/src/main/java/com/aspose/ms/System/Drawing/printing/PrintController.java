/*
 * Drives one print run of a PrintDocument2. print2 fires the before-print handlers, calls
 * beginJob, loops over the pages, then fires the after-print handlers and calls endJob. Subclasses
 * override beginJob, beginPage, endPage and endJob; the base versions only create a PrinterState
 * in lastState and clear it again. The cancel flag on the shared PrintEventArgs decides how far
 * the run gets, and once beginJob returns, endJob runs on every path, including when page printing
 * throws.
 */
package com.aspose.ms.System.Drawing.printing;

import com.aspose.ms.System.Drawing.AwtGraphics;
import com.aspose.ms.System.Drawing.RectangleI;
import com.aspose.ms.internal.printing.device.PrinterState;

public abstract class PrintController
{
    public void endPage(final PrintDocument2 printDocument2, final PrintPageEventArgs printPageEventArgs) {
    }
    
    public void endJob(final PrintDocument2 document, final PrintEventArgs printEventArgs) {
        this.lastState = null;
    }
    
    PrinterState lastState;
    
    protected PrintController() {
        super();
    }
    
    public AwtGraphics beginPage(final PrintDocument2 printDocument2, final PrintPageEventArgs printPageEventArgs) {
        return null;
    }
    
    public void beginJob(final PrintDocument2 document, final PrintEventArgs printEventArgs) {
        final PrinterSettings printerSettings = document.printerSettings;
        final PageSettings pageSettings = document.pageSettings;
        this.lastState = printerSettings.createState();
    }
    
    public final void print2(final PrintDocument2 document) {
        final PrintEventArgs printEventArgs = new PrintEventArgs(document.printerSettings.isDuplex() ? 0 : 2);
        if (document.beforePrint != null) {
            document.beforePrint.handle(document, printEventArgs);
        }
        // A cancel from a before-print handler still fires after-print, but it skips beginJob and
        // endJob entirely.
        if (printEventArgs.isCancel()) {
            document.fireAfterPrint(printEventArgs);
            return;
        }
        this.beginJob(document, printEventArgs);
        // beginJob may set cancel, as PrintJobController does after an earlier failure. In that
        // case after-print and endJob still run, but no pages are printed.
        if (printEventArgs.isCancel()) {
            document.fireAfterPrint(printEventArgs);
            this.endJob(document, printEventArgs);
            return;
        }
        boolean b;
        try {
            b = this.printPages(document);
        }
        catch (Throwable ex) {
            // On an exception from the page loop, after-print fires first and then cancel is
            // forced true, so endJob sees a cancelled run. The exception is rethrown after endJob.
            try {
                document.fireAfterPrint(printEventArgs);
                printEventArgs.setCancel(true | printEventArgs.isCancel());
            }
            finally {
                this.endJob(document, printEventArgs);
            }
            throw ex;
        }
        try {
            document.fireAfterPrint(printEventArgs);
            // printPages returns true when a handler cancelled the run. ORing keeps any earlier
            // cancel, and endJob decides from this flag whether to print.
            printEventArgs.setCancel(b | printEventArgs.isCancel());
        }
        finally {
            this.endJob(document, printEventArgs);
        }
    }
    
    private boolean printPages(final PrintDocument2 printDocument2) {
        // The iterator receives a deep copy of the document's page settings, not the document's
        // own object.
        final PageIterator pageIterator = new PageIterator((PageSettings)printDocument2.pageSettings.deepClone());
        while (true) {
            if (printDocument2.handlerChain != null) {
                printDocument2.handlerChain.dispatch(printDocument2, pageIterator);
            }
            if (pageIterator.isCancelled()) {
                return true;
            }
            final PageSettings b = pageIterator.getPageSettings();
            // Page bounds are fixed at 200 by 300. The margin rectangle starts at the left and top
            // margins and subtracts both margin sums, so the default 100 margins give a width of 0
            // and a height of 100.
            final RectangleI pageBounds = new RectangleI(0, 0, 200, 300);
            final PrintPageEventArgs printPageEventArgs = new PrintPageEventArgs((AwtGraphics)null, new RectangleI(b.getMargins().left, b.getMargins().top, pageBounds.getWidth() - (b.getMargins().left + b.getMargins().right), pageBounds.getHeight() - (b.getMargins().top + b.getMargins().bottom)), pageBounds, b);
            printPageEventArgs.setGraphics(this.beginPage(printDocument2, printPageEventArgs));
            try {
                if (printDocument2.printPageEvent != null) {
                    printDocument2.printPageEvent.handle(printDocument2, printPageEventArgs);
                }
                this.endPage(printDocument2, printPageEventArgs);
            }
            finally {
                printPageEventArgs.disposeGraphics();
            }
            if (printPageEventArgs.isCancelled()) {
                return true;
            }
            // PrintPageEventArgs.isCancelled returns false, so the loop ends either through the
            // iterator's cancel or when a page handler leaves moreRequested false.
            if (!printPageEventArgs.isMoreRequested()) {
                break;
            }
        }
        return false;
    }
}
