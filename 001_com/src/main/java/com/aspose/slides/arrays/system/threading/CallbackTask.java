package com.aspose.slides.arrays.system.threading;

class CallbackTask implements Runnable
{
    private PlotArea callback;
    private boolean signaled = true;
    private Object state;
    private boolean cancelled = false;

    CallbackTask(PlotArea callback, boolean signaled, Object state)
    {
        this.callback = callback;
        this.signaled = signaled;
        this.state = state;
    }

    public void run()
    {
        if (callback != null)
        {
            callback.invoke(state, signaled);
            // Resets the flag, so a false set through setSignaled applies to a single run only.
            signaled = true;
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

    /**
     * Sets the flag that isCancelled reports.
     */
    public void cancel()
    {
        this.cancelled = true;
    }
}
