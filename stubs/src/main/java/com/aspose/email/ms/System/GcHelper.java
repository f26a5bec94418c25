/* Stand-in for com.aspose.email.ms.System.GcHelper (email library internal): the platform's finalizer
   control. Java objects here have no finalizers, so there is nothing to suppress. */
package com.aspose.email.ms.System;

public final class GcHelper
{
    private GcHelper()
    {
    }

    public static void suppressFinalize(Object obj)
    {
    }
}
