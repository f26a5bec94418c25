/*
 * Holds the page handlers of one PrintDocument2. On construction it installs a single forwarding
 * handler as that document's printPageEvent. PrintController calls the forwarder once per page,
 * and it calls every handler in this list, in list order, with the same sender and page arguments.
 */
package com.aspose.ms.System.Drawing.printing;

final class PrintPageList extends com.aspose.ms.util.ItemList<PrintPageHandler>
{
    private PrintDocument2 owner;
    
    PrintPageList(final PrintDocument2 curOwner) {
        super();
        this.owner = curOwner;
        final PrintDocument2 p1 = this.owner;
        final PrintPageHandler printPageHandler = new PrintPageHandler() {
            private PrintPageList owner = PrintPageList.this;
            
            @Override
            public final void handle(final Object o, final PrintPageEventArgs printPageEventArgs) {
                for (final PrintPageHandler printPageHandler : this.owner.items) {
                    printPageHandler.handle(o, printPageEventArgs);
                }
            }
        };
        final PrintDocument2 printDocument2 = p1;
        final PrintPageHandler printPageEvent = printPageHandler;
        printDocument2.printPageEvent = printPageEvent;
    }
}
