/* Stand-in for com.aspose.email.ms.System.GC (email library internal): the platform's finalizer
   control. Java objects here have no finalizers, so there is nothing to suppress. */
package com.aspose.email.ms.System;

public final class GC
{
    private GC()
    {
    }

    public static void suppressFinalize(Object obj)
    {
    }
}
