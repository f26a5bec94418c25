/*
 * Represents a printable document: its page and printer settings, the controller that prints it,
 * and the handler slots beforePrint, afterPrint, printPageEvent and handlerChain. Each list built
 * in the constructor writes its forwarding handler into one of those fields. Only the page-handler
 * list is kept, in pagePrintHandlers. Page settings start as a deep copy of the printer's default
 * page, and printing uses a PrintJobController.
 */
package com.aspose.ms.System.Drawing.printing;

import com.aspose.ms.System.StringHelper;

public final class PrintDocument2
{
    public PageSettings pageSettings;
    public PrinterSettings printerSettings;
    public PrintController controller;
    public String documentName;
    private boolean cancelled;
    public boolean interactive;
    PrintEventHandler beforePrint;
    PrintEventHandler afterPrint;
    PrintPageHandler printPageEvent;
    public final com.aspose.ms.util.ItemList<PrintPageHandler> pagePrintHandlers;
    PrintHandlerChain handlerChain;
    
    public PrintDocument2() {
        super();
        new BeforePrintList(this);
        new AfterPrintList(this);
        this.pagePrintHandlers = new PrintPageList(this);
        new PrintHandlerList(this);
        this.documentName = "document";
        this.printerSettings = new PrinterSettings();
        this.pageSettings = (PageSettings)this.printerSettings.getPageSettings().deepClone();
        this.controller = new PrintJobController();
        this.cancelled = false;
    }
    
    @Override
    public final String toString() {
        return StringHelper.concatArray(new String[] { "[PrintDocument ", this.documentName, "]" });
    }
    
    protected final void fireAfterPrint(final PrintEventArgs printEventArgs) {
        if (this.afterPrint != null) {
            this.afterPrint.handle(this, printEventArgs);
        }
    }
}
