/*
 * Holds PrintHandlerChain entries for one PrintDocument2. On construction it installs a new chain
 * bound to this list as the document's handlerChain, which PrintController dispatches once per
 * page before reading that page's settings.
 */
package com.aspose.ms.System.Drawing.printing;

final class PrintHandlerList extends com.aspose.ms.util.ItemList<PrintHandlerChain>
{
    private PrintDocument2 owner;
    
    PrintHandlerList(final PrintDocument2 curOwner) {
        super();
        this.owner = curOwner;
        final PrintDocument2 p1 = this.owner;
        final PrintHandlerChain handlerChain = new PrintHandlerChain(this);
        final PrintDocument2 printDocument2 = p1;
        final PrintHandlerChain handlerChain2 = handlerChain;
        printDocument2.handlerChain = handlerChain2;
    }
}
