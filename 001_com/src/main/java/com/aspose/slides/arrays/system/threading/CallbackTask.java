/*
 * Runnable that passes a stored state object and a signaled flag to its PlotArea callback, and
 * does nothing when the callback is null. setSignaled changes the flag for the next run only, and
 * cancel just records a flag that callers read through isCancelled.
 */
package com.aspose.slides.arrays.system.threading;

class CallbackTask implements Runnable
{
    private PlotArea callback;
    private boolean signaled = true;
    private final boolean initialSignaled;
    private Object state;
    private boolean cancelled = false;

    CallbackTask(PlotArea callback, boolean signaled, Object state)
    {
        this.callback = callback;
        this.signaled = signaled;
        this.initialSignaled = signaled;
        this.state = state;
    }

    public void run()
    {
        if (callback != null)
        {
            callback.invoke(state, signaled);
            // Restores the constructor's value, so setSignaled affects a single run only.
            signaled = initialSignaled;
        }
    }

    void setSignaled(boolean value)
    {
        signaled = value;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void cancel()
    {
        this.cancelled = true;
    }
}
