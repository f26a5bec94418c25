/* Stand-in for com.aspose.email.ms.System.Finalization (email library internal): finalizer control;
   Java objects here have no finalizers, so there is nothing to suppress. */
package com.aspose.email.ms.System;

public final class Finalization
{
    private Finalization()
    {
    }

    public static void suppressFinalize(Object obj)
    {
    }
}
