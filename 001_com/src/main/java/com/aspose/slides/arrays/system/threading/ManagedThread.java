/*
 * Wraps a java.lang.Thread and tracks it in an int of bit flags: 8 before start, 0 after start,
 * 0x20 while joining or sleeping, 0x40 when suspended, 0x80 once an abort is requested, 4 for
 * daemon, and 16 after interrupt or once the thread has ended. Each public constructor wraps its
 * start delegate in a holder kept in startTarget and builds an unstarted Thread in the creator's
 * group with a counter-based name, which start or startWith later launches. Priority uses a 0 to 4
 * scale, culture setters write the JVM default Locale, and a static context and a cached
 * current-thread wrapper are shared by all instances.
 */
package com.aspose.slides.arrays.system.threading;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.ArrayValue;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.system.ShapeContext;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TimeSpan;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.arrays.system.interop.arrays.ThreadControl;
import com.aspose.slides.arrays.system.interop.core.ThreadBase;
import com.aspose.slides.core.core.system.system.system.globalization.core.BitMath;
import com.aspose.slides.core.core.system.system.system.globalization.core.ThreadNative;

import java.util.Locale;

public final class ManagedThread extends ThreadBase
   implements ThreadControl
{
    private Thread thread;
    /**
     * The thread that ran the constructor; new threads join its group, and getCurrent reuses a
     * cached wrapper only while this matches the calling thread.
     */
    private Thread creator = Thread.currentThread();
    private CultureInfo culture = null;
    private CultureInfo uiCulture = null;

    /**
     * Defaults to 2; setApartmentState accepts only 0, 1 or 2.
     */
    private int apartmentState = 2;
    private boolean nameSet = false;
    private String name;
    /**
     * Starts at 8, the unstarted value that getState reports until start resets it to 0.
     */
    private int state = 8;
    private boolean aborted = false;

    /**
     * Shared by all instances and only incremented under the class lock in nextThreadName, so each
     * generated name gets a distinct number.
     */
    private static int threadCounter = 0;
    static java.lang.Object[] cachedArgs = null;
    static ManagedThread cachedCurrent = null;
    /**
     * Created lazily by getContext and then shared by every instance.
     */
    static PdfResources context = null;
    private Object tag;
    /**
     * Holds the holder built by the constructor; startWith runs it directly when it is a
     * ParameterizedThreadStart.
     */
    private Object startTarget;

    // Wraps an already existing thread
    private ManagedThread(Thread thread)
    {
        // Only getCurrent uses this constructor; creator is still set to the calling thread by its
        // field initializer, which getCurrent relies on when it compares.
        this.thread = thread;
    }

    public ManagedThread(ThreadStart start)
    {
        // A null delegate is rejected before any holder or Thread is built.
        if (start == null)
            throw new ArgumentNullException2("Null ThreadStart");
        ThreadStartHolder holder = new ThreadStartHolder(this, start);
        startTarget = holder;
        // The new Thread is not started here; start or startWith launches it.
        thread = newThread(holder);
    }

    public ManagedThread(ThreadStart start, int maxStackSize)
    {
        if (start == null)
            throw new ArgumentNullException2("start");

        SizedThreadStartHolder holder = new SizedThreadStartHolder(this, start);
        startTarget = holder;
        // maxStackSize goes to the Thread constructor, which the JVM may treat only as a hint.
        thread = newSizedThread(holder, maxStackSize);
    }

    public ManagedThread(ParameterizedThreadStart start)
    {
        if (start == null)
            throw new ArgumentNullException2("start");
        ParameterizedStartHolder holder = new ParameterizedStartHolder(this, start);
        startTarget = holder;
        thread = newThreadFor(holder);
    }

    public ManagedThread(ParameterizedThreadStart start, int maxStackSize)
    {
        if (start == null)
            throw new ArgumentNullException2("start");
        SizedParameterizedStartHolder holder = new SizedParameterizedStartHolder(this, start);
        startTarget = holder;
        thread = newThreadSized(holder, maxStackSize);
    }

    private Thread newThread(ThreadStart target)
    {
        return new Thread(threadGroup(), new ThreadStartRunnable(this, target), nextThreadName());
    }

    public static ManagedThread getCurrent()
    {
        Thread thread = Thread.currentThread();
        ManagedThread current = cachedCurrent;
        // The cache is one static field, not one per thread: if thread A and then thread B call
        // this, B replaces A's wrapper, and A's next call builds a new one without the state bits
        // set on the earlier wrapper.
        if (current == null || current.creator != thread) {
            current = new ManagedThread(thread);
            // The name is copied from the Java thread, unlike constructed wrappers, whose name
            // stays null until setName.
            current.name = thread.getName();
            cachedCurrent = current;
        }

        return current;
    }

    private Thread newThreadFor(ParameterizedThreadStart target)
    {
        return new Thread(threadGroup(), new ParameterizedRunnable(this, target), nextThreadName());
    }

    private Thread newThreadSized(ParameterizedThreadStart target, int maxStackSize)
    {
        return new Thread(threadGroup(), new SizedParameterizedRunnable(this, target), nextThreadName(), maxStackSize);
    }

    private Thread newSizedThread(ThreadStart target, int maxStackSize)
    {
        return new Thread(threadGroup(), new SizedThreadStartRunnable(this, target), nextThreadName(), maxStackSize);
    }

    private ThreadGroup threadGroup()
    {
        // Both the new Thread's group and the name prefix come from the creating thread's group.
        return creator.getThreadGroup();
    }

    private String nextThreadName()
    {
        int number;
        // The class-wide lock keeps concurrent constructors from sharing a number; the counter
        // starts at 0, so the first thread is numbered 1.
        synchronized (ManagedThread.class)
        {
            number = ++threadCounter;
        }
        // Joins the thread group's string form, an underscore and the number formatted by
        // BitMath.formatNumber; for the third wrapper created the number is 3.
        return StringHelper.format(
            "{0}_{1}",
           new Object[]{threadGroup(),
           BitMath.formatNumber(number)});
    }

    /**
     * Abort the thread. A live thread is stopped and the abort is signalled
     * to the caller; a thread that is not alive is only marked as aborted.
     */
    public void abort()
    {
        try
        {
            // The abort-requested bit is set before the access check, so it stays set even if
            // checkAccess throws.
            this.state |= 0x80;
            this.thread.checkAccess();
            if (this.thread.isAlive())
            {
                // A suspended thread, with 0x40 set, is not stopped; ShapeProperties is thrown
                // instead.
                if ((this.state & 0x40) == 64)
                {
                    throw new ShapeProperties();
                }
                this.thread.stop();
                // All flags are replaced by 256, and the ThreadAbortedException is then raised on
                // the calling thread, not on the stopped one.
                this.state = 256;
                throw new ThreadAbortedException();
            }
            else
            {
                // A thread that is not alive, unstarted or finished, is only marked, and start
                // will then refuse it.
                this.aborted = true;
            }
        }
        catch (SecurityException se)
        {
            throw new ShapeContext(se.getMessage());
        }
    }

    public void abortWith(Object stateInfo)
    {
        // The state object is stored before any check, so getTag returns it even when the abort
        // throws.
        setTag(stateInfo);
        try
        {
            this.state |= 0x80;
            this.thread.checkAccess();
            if (!this.thread.isAlive())
            {
                // Unlike abort, a thread that is not alive is marked and execution still goes on
                // to the suspended check and the stop.
                this.aborted = true;
            }

            if ((this.state & 0x40) == 64)
            {
                throw new ShapeProperties();
            }

            this.thread.stop();
            this.state = 256;
            throw new ThreadAbortedException();
        }
        catch (SecurityException se)
        {
            throw new ShapeContext(se.getMessage());
        }

    }

    public Object getTag()
    {
        return this.tag;
    }

    public void setTag(Object stateInfo)
    {
        this.tag = stateInfo;
    }

    public void finalize()
    {
    }

    /**
     * Interrupt the thread. The instance's thread will be notified
     * to return from the current blocked invocation.
     */
    public void interrupt()
    {
        try
        {
            // Every flag is overwritten with 16, the value getState reports for an ended thread,
            // so isDaemon throws afterwards.
            this.state = 16;
            this.thread.interrupt();
        }
        catch (SecurityException se)
        {
            throw new ShapeContext(se.getMessage());
        }
    }

    /**
     * Will cause the current thread to join with the instance's thread and
     * wait until this thread returns. If this thread has already returned,
     * then this method wil return immediately.
     *
     * @exception ThreadInterruptedException
     *            when the waiting thread is interrupted
     */
    public void join()
    {
        try
        {
            // The wait bit is set before blocking; an interrupt while waiting surfaces as
            // ThreadInterruptedException.
            this.state = this.state | 0x20;
            this.thread.join();
        }
        catch (InterruptedException e)
        {
            throw new ThreadInterruptedException();
        }
    }

    /**
     * Wait the milliseconds specified by the given timeout parameter.
     *
     * @exception ArgumentOutOfRangeException3
     *            when the timeout is less than -1
     * @return True when this thread returns within the given timeout or false
     *         if not
     */
    public boolean joinTimeout(int timeout)
    {
        if (timeout < -1)
            throw new ArgumentOutOfRangeException3("timeout");
        try
        {
            // Thread.join(0) waits without limit, so -1 becomes 0 for an unbounded wait, while 0
            // becomes 1 so that a zero timeout still returns after about one millisecond.
            if (timeout == -1)
                timeout = 0;
            else if (timeout == 0)
                timeout = 1;

            this.state |= 0x20;
            this.thread.join(timeout);
        }
        catch (InterruptedException e)
        {
            throw new ThreadInterruptedException();
        }

        // True when the thread has finished, for example false if a 100 ms timeout elapsed while
        // it still ran.
        return !this.thread.isAlive();
    }

    public boolean joinSpan(TimeSpan timeout)
    {
        try
        {
            // The cast truncates fractional milliseconds; only 0 to Integer.MAX_VALUE passes, so a
            // negative span or one longer than about 24.8 days is rejected.
            long millis = (long) timeout.getTotalMilliseconds();

            if (millis < 0 || millis > Integer.MAX_VALUE)
                throw new ArgumentOutOfRangeException3("timeout", "timeout out of range");

            this.state = this.state | 0x20;
            this.thread.join(millis);
        }
        catch (InterruptedException e)
        {
            throw new ThreadInterruptedException();
        }

        return !this.thread.isAlive();
    }

    /**
     * Resume a thread that has been suspended.
     * 
     * @exception ShapeProperties
     *                when this method has been called on a thread which has
     *                never been started or not been suspended.
     */
    public void resume()
    {
        try
        {
            // Only a live thread with the suspended bit set can be resumed; anything else gets
            // ShapeProperties.
            if (!this.thread.isAlive()
                || (this.state & 0x40) != 64)
            {
                throw new ShapeProperties(
                    "The thread has not been started, is dead, or is not in the suspended state.");
            }

            thread.resume();
            // Clearing 0x40 by XOR works because the bit was checked as set above.
            if (this.thread.isAlive())
                this.state = this.state ^ 0x40;
        }
        catch (SecurityException e)
        {
            throw new ShapeContext(e.getMessage());

        }
    }

    /**
     * Wait the milliseconds specified by the given timeout parameter.
     *
     * @exception ArgumentOutOfRangeException3
     *            when the timeout is less than -1
     */
    public static void sleep(int timeout)
    {
        if (timeout < -1)
            throw new ArgumentOutOfRangeException3("timeout");

        try
        {
            // Marks the current thread's wrapper with the wait bit, which the XOR below clears
            // after a normal wake-up.
            getCurrent().state |= 0x20;
            // -1 means no limit, approximated by sleeping Long.MAX_VALUE milliseconds.
            if (timeout == -1)
                Thread.sleep(Long.MAX_VALUE);
            else
                Thread.sleep(timeout);

            getCurrent().state ^= 0x20;
        }
        catch (SecurityException e)
        {
            throw new ShapeContext(e.getMessage());
        }
        catch (InterruptedException ex)
        {
            throw new ThreadInterruptedException(ex.getMessage());
        }
    }

    /**
     * Wait the time specified by the given timeout parameter.
     *
     * @exception ArgumentOutOfRangeException3
     *            when the timeout is negative or exceeds Integer.MAX_VALUE milliseconds
     */
    public static void sleepSpan(TimeSpan timeout)
    {
        try
        {
            long millis = (long) timeout.getTotalMilliseconds();

            // Same range rule as joinSpan: negative spans and spans above Integer.MAX_VALUE
            // milliseconds throw.
            if (millis < 0 || millis > Integer.MAX_VALUE)
                throw new ArgumentOutOfRangeException3("timeout", "timeout out of range");

            getCurrent().state |= 0x20;

            Thread.sleep(millis);

            getCurrent().state ^= 0x20;
        }
        catch (SecurityException e)
        {
            throw new ShapeContext(e.getMessage());
        }
        catch (InterruptedException ex)
        {
            throw new ThreadInterruptedException(ex.getMessage());
        }
    }

    public void start()
    {
        try
        {
            // An abort made before start, which set aborted, blocks starting for good.
            if (this.aborted)
            {
                throw new ShapeProperties("Thread was aborted");
            }

            // Starting a running thread fails here; starting one that has already ended fails in
            // the Java thread with IllegalThreadStateException, translated below.
            if (this.thread.isAlive())
            {
                throw new ShapeProperties();
            }

            this.thread.checkAccess();
            ThreadNative.startNative(this.thread);
            // Clears every flag, including the unstarted bit 8 that getState uses to tell a
            // never-started thread from an ended one.
            state = 0;
        }
        catch (java.lang.IllegalThreadStateException ex)
        {
            throw new ShapeProperties(ex.getMessage());
        }
    }

    public void startWith(Object parameter)
    {
        // When the stored holder is itself a ParameterizedThreadStart, it runs with the parameter
        // synchronously on the calling thread, before the new thread is launched.
        if (startTarget != null && startTarget instanceof ParameterizedThreadStart)
        {
            ((ParameterizedThreadStart) startTarget).run(parameter);
        }

        try
        {
            // Unlike start, an aborted wrapper is silently left unstarted.
            if (!this.aborted)
            {
                if (this.thread.isAlive())
                {
                    throw new ShapeProperties();
                }

                this.thread.checkAccess();
                ThreadNative.startNative(this.thread);
                state = 0;
            }
        }
        catch (java.lang.IllegalThreadStateException ex)
        {
            throw new ShapeProperties(ex.getMessage());
        }
    }

    public void suspend()
    {
        try
        {
            // The value 2 is held only while the suspend call runs, then 64 replaces it, clearing
            // other flags such as the daemon bit.
            state = 2;
            thread.suspend();
            state = 64;
        }
        catch (SecurityException e)
        {
            throw new ShapeContext(e.getMessage());

        }
    }

    public void setCulture(CultureInfo value)
    {
        if (value == null)
            throw new ArgumentNullException2("value");

        // Neutral cultures are refused because they carry no formatting rules.
        if (value.isNeutral())
            throw new UnsupportedOperationException(
                    "Neutral cultures cannot be used in formatting and parsing and therefore cannot be set as the thread's current culture");

        this.culture = value;
        // Locale.setDefault is JVM-wide, so every thread sees the change, not only this one.
        Locale.setDefault(culture.toLocale());
    }

    public CultureInfo getCulture()
    {
        // The cached culture is rebuilt whenever the JVM default Locale has changed since it was
        // stored, including a change made through another wrapper.
        if (this.culture == null || !ObjectHelper.objectEquals(this.culture.toLocale(), Locale.getDefault()))
            this.culture = CultureInfo.fromLocale(Locale.getDefault());

        return this.culture;
    }

    public void setUICulture(CultureInfo value)
    {
        if (value == null)
            throw new ArgumentNullException2("value");

        this.uiCulture = value;
    }

    public CultureInfo getUICulture()
    {
        if (this.uiCulture == null)
        {
            // Defaults lazily to the invariant culture; unlike the culture, it is not tied to
            // Locale.
            this.uiCulture = CultureInfo.invariant();
        }

        return this.uiCulture;

    }

    public PdfResources getContext()
    {
        // The class lock makes concurrent first calls create only one shared context.
        synchronized (ManagedThread.class)
        {
            if (context == null)
                context = new PdfResources();

            return context;
        }
    }

    public ExecutionContext popItem()
    {
        ExecutionContext snapshot = getContext().getStack().pop();

        // Both a null and an empty snapshot yield null; otherwise the stored snapshot is returned.
        if (snapshot == null || snapshot.isEmpty())
        {
            return null;
        }

        return snapshot.getSnapshot();
    }

    public void pushItem(ExecutionContext item)
    {
        getContext().getStack().push(item);
    }

    public int getApartmentState()
    {
        return apartmentState;
    }

    public void setApartmentState(int value)
    {
        // Values outside 0 to 2 throw before the field changes.
        if (value < 0 || value > 2)
            throw new ArgumentOutOfRangeException2("value");
        this.apartmentState = value;
    }

    public boolean isAlive()
    {
        // A live thread whose interrupt flag is still set is reported as not alive.
        return thread.isAlive() && !thread.isInterrupted();
    }

    public boolean isDaemon()
    {
        // Throws once getState reports 16, that is after interrupt or once the thread has ended.
        if ((getState() & 0x10) != 16)
            return thread.isDaemon();
        else
            throw new ShapeProperties();
    }

    public void setDaemon(boolean daemon)
    {
        try
        {
            thread.setDaemon(daemon);
            // Bit 4 mirrors the daemon setting; it is cleared only if present, since XOR would
            // otherwise set it.
            if (daemon)
                this.state = this.state | 4;
            else if ((this.state & 4) == 4)
                this.state = this.state ^ 4;
        }
        catch (SecurityException e)
        {
            throw new ShapeContext(e.getMessage());
        }
        catch (IllegalThreadStateException e)
        {
            // Java refuses setDaemon on a started thread, and that IllegalThreadStateException
            // becomes ShapeProperties.
            throw new ShapeProperties(e.getMessage());
        }
    }

    public boolean isThreadPoolThread()
    {
        return false;
    }

    public long getId()
    {
        return ThreadNative.getNativeId(thread);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        // The name can be set only once, and a null name still counts as set.
        if (this.nameSet)
            throw new InvalidOperationException("This property has already been set and cannot be modified.");
        // A null name leaves the Java thread's generated name as it is, while getName returns
        // null.
        if (name != null)
        {
            thread.setName(name);
        }

        this.name = name;
        this.nameSet = true;
    }

    public int getPriority()
    {
        int priority;
        // Maps Java priorities 1 to 10 onto 0 to 4 in pairs: 1-2 to 0, 3-4 to 1, 5-6 by default to
        // 2, 7-8 to 3 and 9-10 to 4.
        switch (thread.getPriority())
        {
            case 1:
            case 2:
                priority = 0;
                break;

            case 3:
            case 4:
                priority = 1;
                break;

            case 7:
            case 8:
                priority = 3;
                break;

            case 9:
            case 10:
                priority = 4;
                break;

            default:
                priority = 2;
                break;
        }

        return priority;
    }

    public void setPriority(int value)
    {
        if (value < 0 || value > 4)
            throw new ArgumentOutOfRangeException2("value");
        // Inverse mapping onto even Java priorities, for example 0 gives 2, 2 gives 6 and 4 gives
        // 10, so getPriority returns the value that was set.
        thread.setPriority(value * 2 + 2);
    }

    public int getState()
    {
        if (!thread.isAlive())
        {
            // A dead thread counts as ended (16) unless it is not interrupted and still carries
            // the unstarted bit 8, so a never-started wrapper reports 8 and a started one that
            // finished reports 16.
            if (thread.isInterrupted() || (this.state & 8) != 8)
            {
                return 16;
            }
        }

        return this.state;
    }

    /**
     * ThreadControl callbacks that this class accepts and ignores.
     */
    public void onUpdateBuffers(Guid[] guid, ArrayValue index, long newValue, long headerId, ArrayValue arrayType)
    {
    }

    public void onUpdateRange(long arg1, long arg2, ArrayValue state)
    {
    }

    public void onUpdateArray(long[] array)
    {
    }

    public void onUpdateRecord(long arrayRef, Guid[] newValue, long oldModes, short guid, ArrayValue newGuid, ArrayValue headerId, ArrayValue newVtable, ArrayValue oldTypeOp)
    {
    }
}
