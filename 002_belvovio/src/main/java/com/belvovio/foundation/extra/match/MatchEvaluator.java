/*
 * Lets callers supply a function from a Match to a String and wraps it in delegate-style begin and
 * end calls. beginInvoke hands DelegateHelper a proxy that runs invoke on the match and pushes the
 * result. endInvoke completes the call through DelegateHelper and returns that pushed result as a
 * String.
 */
package com.belvovio.foundation.extra.match;

import com.aspose.ms.System.AsyncCallback;
import com.aspose.ms.System.IAsyncResult;
import com.aspose.ms.System.MulticastDelegate;
import com.aspose.ms.core.System.Remoting.DelegateHelper;
import com.aspose.ms.core.System.Remoting.DelegatingProxy;
import com.aspose.ms.lang.Operators;

public abstract class MatchEvaluator extends MulticastDelegate {
    public abstract String invoke(Match match);

    public final IAsyncResult beginInvoke(final Match match, AsyncCallback callback, Object state) {
        return DelegateHelper.beginInvoke(new DelegatingProxy(this, callback, state) {
            public void beginInvoke() {
                MatchEvaluator.this.pushResult(MatchEvaluator.this.invoke(match));
            }
        });
    }

    /**
     * Call only after the matching beginInvoke, since this reads the result that call pushed.
     */
    public final String endInvoke(IAsyncResult result) {
        DelegateHelper.endInvoke(this, result);
        return Operators.unboxing(peekResult(), String.class);
    }
}
