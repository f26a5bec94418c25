/*
 * Forwards each dispatch call to every PrintHandlerChain held in the owning PrintHandlerList, in
 * list order, passing the same sender and page iterator along.
 */
package com.aspose.ms.System.Drawing.printing;

public class PrintHandlerChain
{
    final PrintHandlerList owner;
    
    public void dispatch(final Object o, final PageIterator pageIterator) {
        for (final PrintHandlerChain printHandlerChain : this.owner.items) {
            printHandlerChain.dispatch(o, pageIterator);
        }
    }
    
    PrintHandlerChain(final PrintHandlerList owner) {
        super();
        this.owner = owner;
    }
}
