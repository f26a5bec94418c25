/*
 * Holds the before-print handlers of one PrintDocument2. On construction it installs a single
 * forwarding handler as that document's beforePrint field. When PrintController.print2 starts a
 * run, the forwarder calls every handler in this list, in list order, with the same sender and
 * arguments.
 */
package com.aspose.ms.System.Drawing.printing;

final class BeforePrintList extends com.aspose.ms.util.ItemList<PrintEventHandler>
{
    private PrintDocument2 owner;
    
    BeforePrintList(final PrintDocument2 curOwner) {
        super();
        this.owner = curOwner;
        final PrintDocument2 p1 = this.owner;
        final PrintEventHandler printEventHandler = new PrintEventHandler() {
            private BeforePrintList owner = BeforePrintList.this;
            
            @Override
            public final void handle(final Object o, final PrintEventArgs printEventArgs) {
                for (final PrintEventHandler printEventHandler : this.owner.items) {
                    printEventHandler.handle(o, printEventArgs);
                }
            }
        };
        final PrintDocument2 printDocument2 = p1;
        final PrintEventHandler beforePrint = printEventHandler;
        printDocument2.beforePrint = beforePrint;
    }
}
