/*
 * Renders each page into an in-memory Bitmap and, when the job ends uncancelled, sends all the
 * bitmaps as one job to the default Java print service. beginPage creates a cleared bitmap,
 * appends it to pages and returns its graphics, and endPage disposes that graphics. endJob wraps
 * the pages in a Printable and submits it with landscape and monochrome attributes. The failed
 * flag is set by a PrintException or by listener callbacks; afterwards beginJob cancels new jobs
 * and endPage throws OperationFailedException.
 */
package com.aspose.ms.System.Drawing.printing;

import com.aspose.ms.System.InvalidPrinterException;
import com.aspose.ms.System.OperationFailedException;
import com.aspose.ms.System.Drawing.AwtGraphics;
import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Color2;
import com.aspose.ms.System.Drawing.PointI;
import com.aspose.ms.System.Drawing.RectangleI;
import com.aspose.ms.System.Drawing.Size2;
import com.aspose.ms.System.Drawing.SolidBrush;
import com.aspose.ms.System.collections.generic.GenericList;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;

public final class PrintJobController extends PrintController
{
    GenericList<Bitmap> pages;
    private AwtGraphics graphics;
    boolean failed;
    
    public PrintJobController() {
        super();
        this.pages = new GenericList<Bitmap>();
    }
    
    @Override
    public final void beginJob(final PrintDocument2 printDocument2, final PrintEventArgs printEventArgs) {
        super.beginJob(printDocument2, printEventArgs);
        // The page list is replaced at the start of each job, so bitmaps from an earlier job are
        // not printed again.
        this.pages = new GenericList<Bitmap>();
        // An invalid printer throws here, after the base class has already stored lastState.
        // print2 then skips endJob because beginJob never returned.
        if (!printDocument2.printerSettings.isValid()) {
            throw new InvalidPrinterException(printDocument2.printerSettings);
        }
        final boolean duplex = printDocument2.printerSettings.isDuplex();
        // Nothing in this class sets failed back to false, so once it is set, every later job on
        // this controller is cancelled here.
        if (this.failed) {
            printEventArgs.setCancel(true);
        }
    }
    
    @Override
    public final AwtGraphics beginPage(final PrintDocument2 printDocument2, final PrintPageEventArgs printPageEventArgs) {
        super.beginPage(printDocument2, printPageEventArgs);
        final PrinterSettings printerSettings = printDocument2.printerSettings;
        final PageSettings pageSettings = printPageEventArgs.getPageSettings();
        this.lastState = printerSettings.createState();
        final Size2 size2 = printPageEventArgs.getPageBounds().getSize();
        final Size2 bitmapSize = new Size2(aspose.pcl.util.UnitConverter.convert(size2.getWidth(), 0, 2), aspose.pcl.util.UnitConverter.convert(size2.getHeight(), 0, 2));
        final Bitmap bitmap = new Bitmap(bitmapSize.getWidth(), bitmapSize.getHeight());
        this.pages.add(bitmap);
        this.graphics = AwtGraphics.create(bitmap);
        // The whole bitmap is filled with the background colour, so each page starts blank before
        // the page handlers draw on it.
        this.graphics.fillRectBrush(new SolidBrush(Color2.getBackgroundColor().clone()), new RectangleI(new PointI(0, 0), new Size2(bitmap.getWidth(), bitmap.getHeight())));
        return this.graphics;
    }
    
    @Override
    public final void endPage(final PrintDocument2 printDocument2, final PrintPageEventArgs printPageEventArgs) {
        try {
            // The finally block disposes and clears the page graphics even when an earlier failure
            // makes this throw.
            if (this.failed) {
                throw new OperationFailedException();
            }
        }
        finally {
            this.graphics.dispose();
            this.graphics = null;
        }
        super.endPage(printDocument2, printPageEventArgs);
    }
    
    @Override
    public final void endJob(final PrintDocument2 printDocument2, final PrintEventArgs printEventArgs) {
        // A cancelled job submits nothing and also skips the base endJob, so lastState stays set.
        if (printEventArgs.isCancel()) {
            return;
        }
        final DocFlavor.SERVICE_FORMATTED printable = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        final SimpleDoc simpleDoc = new SimpleDoc(new PageRenderer(), printable, null);
        final DocPrintJob printJob = PrintServiceLookup.lookupDefaultPrintService().createPrintJob();
        final PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
        set.add(OrientationRequested.LANDSCAPE);
        set.add(Chromaticity.MONOCHROME);
        // A PrintException is recorded in failed instead of being thrown. The current run then
        // ends normally, and the next job is cancelled in beginJob.
        try {
            printJob.addPrintJobListener(new JobListener());
            printJob.print(simpleDoc, set);
        }
        catch (PrintException ex) {
            this.failed = true;
        }
        super.endJob(printDocument2, printEventArgs);
    }
    
    /**
     * Draws page n as the n-th stored bitmap at the origin and returns 0, Printable.PAGE_EXISTS.
     * Once n reaches the page count it returns 1, Printable.NO_SUCH_PAGE, which ends the job.
     */
    final class PageRenderer implements Printable
    {
        @Override
        public int print(final Graphics graphics, final PageFormat pageFormat, final int n) throws PrinterException {
            if (n >= PrintJobController.this.pages.getCount()) {
                return 1;
            }
            graphics.drawImage(PrintJobController.this.pages.get(n).getImage(), 0, 0, null);
            return 0;
        }
    }
    
    /**
     * Listens to the submitted job. A failure or a request for attention sets failed, and all
     * other events are ignored.
     */
    final class JobListener implements PrintJobListener
    {
        @Override
        public void printDataTransferCompleted(final PrintJobEvent printJobEvent) {
        }
        
        @Override
        public void printJobCompleted(final PrintJobEvent printJobEvent) {
        }
        
        @Override
        public void printJobFailed(final PrintJobEvent printJobEvent) {
            final PrintJobController this0 = PrintJobController.this;
            final boolean b = true;
            final PrintJobController printJobController = this0;
            final boolean failed = b;
            printJobController.failed = failed;
        }
        
        @Override
        public void printJobCanceled(final PrintJobEvent printJobEvent) {
        }
        
        @Override
        public void printJobNoMoreEvents(final PrintJobEvent printJobEvent) {
        }
        
        @Override
        public void printJobRequiresAttention(final PrintJobEvent printJobEvent) {
            final PrintJobController this0 = PrintJobController.this;
            final boolean b = true;
            final PrintJobController printJobController = this0;
            final boolean failed = b;
            printJobController.failed = failed;
        }
    }
}
