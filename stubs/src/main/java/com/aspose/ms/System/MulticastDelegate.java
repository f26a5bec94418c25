/* Stand-in for com.aspose.ms.System.MulticastDelegate (outside runtime helper): base of delegates; keeps the
   result of a call run through com.aspose.ms.core.System.Remoting.DelegateHelper for endInvoke to read. */
package com.aspose.ms.System;

public abstract class MulticastDelegate {
    private final java.util.ArrayDeque<Object> results = new java.util.ArrayDeque<Object>();

    protected MulticastDelegate() {
    }

    public final synchronized void pushResult(Object result) {
        results.push(result == null ? NULL : result);
    }

    public final synchronized Object peekResult() {
        Object r = results.peek();
        return r == NULL ? null : r;
    }

    private static final Object NULL = new Object();
}
