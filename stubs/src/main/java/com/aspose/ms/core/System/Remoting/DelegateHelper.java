/* Stand-in for com.aspose.ms.core.System.Remoting.DelegateHelper (outside runtime helper): runs a delegate
   call (here at once, on the calling thread) and hands back its outcome to endInvoke. */
package com.aspose.ms.core.System.Remoting;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.IAsyncResult;

public final class DelegateHelper {
    private DelegateHelper() {
    }

    public static IAsyncResult beginInvoke(DelegatingProxy proxy) {
        proxy.run();
        return proxy;
    }

    /** Ends the call: fails when the result is of another delegate, rethrows what the delegate threw. */
    public static void endInvoke(Object delegate, IAsyncResult result) {
        if (!(result instanceof DelegatingProxy) || ((DelegatingProxy) result).getDelegate() != delegate) {
            throw new ArgumentException("The IAsyncResult object provided does not match this delegate.");
        }
        RuntimeException failure = ((DelegatingProxy) result).getFailure();
        if (failure != null) {
            throw failure;
        }
    }
}
