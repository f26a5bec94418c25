/*
 * Cancelable print-job event arguments. The int constructor does not store its argument and
 * behaves like the no-argument constructor.
 */
package com.aspose.ms.System.Drawing.printing;

public class PrintEventArgs extends com.aspose.ms.System.events.CancelEventArgs
{
    public PrintEventArgs() {
        super();
    }
    
    PrintEventArgs(final int n) {
        this();
    }
}
