/*
 * Gives each thread its own lazily created CultureContext and caches, per context, a CultureData
 * built from the JVM default locale. Callers must obtain instances through getCurrent, since the
 * constructor is private.
 */
package com.aspose.ms.System.Threads;

import com.aspose.ms.util.NumberParser;

import com.aspose.ms.System.Globalization.CultureData;
import com.aspose.ms.System.Runtime.ConstrainedExecution.CriticalFinalizerObject;
import com.aspose.ms.System.Threading.ExecutionContext;

import java.util.Locale;

public final class CultureContext extends CriticalFinalizerObject
{
    private CultureData culture;

    /**
     * Per-thread storage of the context, created in the static initializer before any call to
     * getCurrent.
     */
    private static volatile ThreadLocal<CultureContext> current;
    private static volatile ThreadLocal<ExecutionContext> executionContext;

    private CultureContext(Thread thread)
    {
        new Object();
        thread.getName();
    }

    public static CultureContext getCurrent()
    {
        CultureContext current = CultureContext.current.get();

        // The first call on a thread creates and stores the context; later calls on that thread
        // return the same instance.
        if (current == null)
        {
            current = new CultureContext(Thread.currentThread());
            CultureContext.current.set(current);
        }

        return current;
    }

    @Override
    public final void finalize()
    {
    }

    // Re-reads the culture when the JVM default locale has changed since the last call
    public final CultureData getCulture()
    {
        // A null culture means this is the first call, so it is always built here.
        if (culture == null || !NumberParser.areEqual(culture.getLocale(), Locale.getDefault()))
            culture = CultureData.fromLocale(Locale.getDefault());
        return culture;
    }

    static
    {
        current = new ThreadLocal<CultureContext>();
        executionContext = new ThreadLocal<ExecutionContext>();
    }

}
