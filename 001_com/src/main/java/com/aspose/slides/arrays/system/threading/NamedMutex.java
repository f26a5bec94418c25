/*
 * Reentrant mutex built on a private monitor object and a map of per-thread hold counts; a static
 * registry links names to instances, so create with an existing name returns the same object and
 * open finds it. acquire blocks while another thread holds the lock and counts nested acquires by
 * the same thread. release undoes one acquire and, when the releasing thread's count reaches zero,
 * marks the lock free and wakes one waiter, so each release must match an earlier acquire on the
 * same thread.
 */
package com.aspose.slides.arrays.system.threading;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.system.SynchronizationLockException;
import com.aspose.slides.core.system.system.system.system.system.system.system.system.HoldCount;

import java.util.HashMap;

public class NamedMutex extends PageLayoutType
{
    private boolean __isShared = false;
    private String name = null;
    /**
     * Set to the constructing thread before any acquire; acquire replaces it with each thread that
     * takes the lock.
     */
    private Thread owner;

    /**
     * Static map from name to mutex, touched only through class-synchronized methods.
     */
    private static HashMap<String, NamedMutex> registry =
        new HashMap<String, NamedMutex>();

    private boolean locked = false;
    private Object monitor = new Object();
    /**
     * Entries exist only for threads that hold or wait for the lock; a count of 2 means two
     * acquires are still to be released.
     */
    private HashMap<Thread, HoldCount> holdCounts = new HashMap<Thread, HoldCount>();

    public NamedMutex()
    {
        this(false);
    }

    public NamedMutex(boolean isShared)
    {
        this.__isShared = isShared;
        this.owner = Thread.currentThread();
    }

    public static NamedMutex create(boolean isShared, String name)
    {
        boolean createdNew[] = new boolean[1];
        // The created-new flag is filled in and then discarded.
        return createWithStatus(isShared, name, createdNew);
    }

    public static synchronized NamedMutex createWithStatus(boolean isShared, String name, boolean[] createdNew)
    {
        NamedMutex mutex = null;

        // Names longer than 260 characters are rejected before the registry is consulted; null is
        // allowed.
        if (name != null && name.length() > 260)
            throw new ArgumentOutOfRangeException2("Name is longer than 260 characters.");

        if (!StringHelper.isNullOrEmpty(name))
        {
            // An existing mutex is returned as it is, so the isShared argument of later calls is
            // ignored.
            if ( (mutex = find(name)) != null)
            {
                // mutex exists, return it
                createdNew[0] = false;
                return mutex;
            }

            // create new mutex
            mutex = new NamedMutex(isShared);
            mutex.name = name;
            register(mutex);
            createdNew[0] = true;
        }
        else
        {
            // always create a new mutex
            mutex = new NamedMutex(isShared);
            createdNew[0] = true;
        }

        return mutex;
    }

    private static synchronized void register(NamedMutex mutex)
    {
        if (mutex == null || StringHelper.isNullOrEmpty(mutex.name))
            return;

        // A name already present keeps its first mutex.
        if (registry.containsKey(mutex.name))
            return;

        registry.put(mutex.name, mutex);
    }

    private static synchronized NamedMutex find(String name)
    {

        if (!StringHelper.isNullOrEmpty(name))
            return registry.get(name);

        return null;
    }

    public void release()
    {
        synchronized (monitor)
        {
            Thread curThread = Thread.currentThread();

            // A thread with no hold count, including one that never acquired, cannot release.
            if (!holdCounts.containsKey(curThread))
                throw new SynchronizationLockException();

            HoldCount holdCount = holdCounts.get(curThread);

            if (!locked)
                throw new SynchronizationLockException();

            if (holdCount.getCount() > 0)
            {
                holdCount.decrement();
            }
            else
            {
                throw new SynchronizationLockException();
            }

            // The entry is dropped at zero so a later acquire by this thread takes the blocking
            // path again.
            if (holdCount.getCount() == 0)
                this.holdCounts.remove(curThread);

            // Example: two acquires then one release leave the count at 1 and the lock held; the
            // second release frees it, and notify wakes one waiter.
            locked = (holdCount.getCount() > 0);
            if (!locked)
                monitor.notify();
        }
    }

    public static NamedMutex open(String name)
    {
        if (name == null)
            throw new ArgumentNullException2("name");

        // Empty and over-long names both throw the out-of-range exception; an unknown name throws
        // ConnectionPoint below.
        if (name.length() == 0 || name.length() > 260)
            throw new ArgumentOutOfRangeException2("name");

        NamedMutex mutex = find(name);

        if (mutex == null)
            throw new ConnectionPoint();

        return mutex;
    }

    public boolean isLocked()
    {
        synchronized (monitor)
        {
            if (locked)
                return true;
            else
                return false;
        }
    }

    public boolean acquire()
    {
        synchronized (monitor)
        {
            Thread curThread = Thread.currentThread();

            // Nested acquire: the count grows, and the thread waits only if the recorded owner is
            // another thread.
            if (holdCounts.containsKey(curThread))
            {
                holdCounts.get(curThread).increment();
                if (locked)
                {
                    if (owner != curThread)
                    {
                        try {
                            monitor.wait();
                            locked = true;
                            owner = curThread;
                        } catch (InterruptedException e) {
                            throw new ThreadInterruptedException(e.getMessage());
                        }
                    }
                }
                else
                {
                    locked = true;
                    owner = curThread;
                }
            }
            else
            {
                // The count is recorded before waiting, so a thread blocked here already has an
                // entry.
                holdCounts.put(curThread, new HoldCount(1));
                try {
                    // The loop re-checks locked after each wake-up, since another thread may have
                    // taken the lock first.
                    while (locked)
                        monitor.wait();
                    locked = true;
                    owner = curThread;
                } catch (InterruptedException e) {
                    // On interrupt the entry is removed, so the abandoned attempt leaves no hold
                    // count behind.
                    holdCounts.remove(curThread);
                    throw new ThreadInterruptedException(e.getMessage());
                }
            }

            // Every path that does not throw returns true.
            return true;
        }
    }
}
