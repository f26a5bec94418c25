/*
 * Holds the after-print handlers of one PrintDocument2. On construction it installs a single
 * forwarding handler as that document's afterPrint field. When the document fires after-print, the
 * forwarder calls every handler in this list, in list order, with the same sender and arguments.
 */
package com.aspose.ms.System.Drawing.printing;

final class AfterPrintList extends com.aspose.ms.util.ItemList<PrintEventHandler>
{
    private PrintDocument2 owner;
    
    AfterPrintList(final PrintDocument2 curOwner) {
        super();
        this.owner = curOwner;
        final PrintDocument2 p1 = this.owner;
        final PrintEventHandler printEventHandler = new PrintEventHandler() {
            private AfterPrintList owner = AfterPrintList.this;
            
            @Override
            public final void handle(final Object o, final PrintEventArgs printEventArgs) {
                for (final PrintEventHandler printEventHandler : this.owner.items) {
                    printEventHandler.handle(o, printEventArgs);
                }
            }
        };
        final PrintDocument2 printDocument2 = p1;
        final PrintEventHandler afterPrint = printEventHandler;
        printDocument2.afterPrint = afterPrint;
    }
}
