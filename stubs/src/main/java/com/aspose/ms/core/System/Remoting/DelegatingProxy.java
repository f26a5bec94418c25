/* Stand-in for com.aspose.ms.core.System.Remoting.DelegatingProxy (outside runtime helper): one call of a
   delegate started by beginInvoke; the subclass's beginInvoke runs the delegate, the callback hears when it ended. */
package com.aspose.ms.core.System.Remoting;

import com.aspose.ms.System.AsyncCallback;
import com.aspose.ms.System.IAsyncResult;

public abstract class DelegatingProxy implements IAsyncResult {
    private final Object delegate;
    private final AsyncCallback callback;
    private final Object state;
    private volatile boolean completed;
    private RuntimeException failure;

    protected DelegatingProxy(Object delegate, AsyncCallback callback, Object state) {
        this.delegate = delegate;
        this.callback = callback;
        this.state = state;
    }

    public abstract void beginInvoke();

    final void run() {
        try {
            beginInvoke();
        } catch (RuntimeException e) {
            failure = e;
        }
        completed = true;
        if (callback != null) {
            callback.invoke(this);
        }
    }

    final Object getDelegate() {
        return delegate;
    }

    final RuntimeException getFailure() {
        return failure;
    }

    public boolean isCompleted() {
        return completed;
    }

    public Object getAsyncState() {
        return state;
    }
}
