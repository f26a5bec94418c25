/*
 * Logger whose settings start as copies of static defaults and can be changed per instance through
 * chained setters or a fixed-width configuration string. Each logging call first reads an
 * environment variable and, when it holds a segment beginning with the project prefix, reapplies
 * that segment through configure, so it overrides earlier setters. Messages that pass the enable,
 * debug and level gates go to standard output or error with a time, thread and short class-name
 * prefix, or to an ILogProvider when console output is off. Skipped messages are shown, replaced
 * by a generic note or dropped, according to the show-skipped flag and a per-instance timeout
 * window.
 */
package com.belvovio.foundation.utils;

import org.apache.commons.lang3.exception.ExceptionUtils;

@Deprecated
public class LogUtils
{
    /**
     * Kept as bytes and turned into a String on each use. applyConfigurationFromEnvironment looks
     * for this text inside the environment value and starts the configuration segment there. It is
     * shared by every instance, since there is no per-instance copy.
     */
    private static byte[] projectPrefix = new byte[] { '8', '5', '7', '3', '4', '0', '9', '1', '-' };

    /**
     * Static defaults: each instance copies them once in its field initialisers, so changing a
     * global value later affects only loggers created afterwards.
     */
    private static String exceptionShouldBeSkippedMessage = "INFO: Usually this exception should be skipped without any problems!";
    private static boolean isEnableLogging = false;
    private static boolean isLogToConsole = true;
    private static boolean isDebugLogging = false;
    private static boolean isShowSkipped = false;
    private static ILogProvider logProvider = null;
    /**
     * Name of the environment variable read on each logging call, held as bytes. Instances copy
     * the array reference at construction, so setGloballyEnvironmentalName affects only later
     * instances.
     */
    private static byte[] environmentalName = new byte[] { 'G', 'R', 'O', 'U', 'P', 'D', 'O', 'C', 'S', '_', 'D', 'E',
        'B', 'U', 'G', '_', 'C', 'O', 'N', 'F', 'I', 'G', 'U', 'R', 'A', 'T', 'I', 'O', 'N' };
    /**
     * Compared against the difference of two DateUtils.getNow().toLong() readings. The default -1
     * lets any call with a non-decreasing clock pass the timeout check, because 0 > -1.
     */
    private static long showSkippedTimeout = -1;
    /**
     * Upper bound for level-gated messages: a call with level L is emitted only when L <= this
     * value. With the default 5, the default debug level 5 passes and level 6 does not.
     */
    private static int levelOfDebugLogging = 5;

    private String mExceptionShouldBeSkippedMessage = exceptionShouldBeSkippedMessage;
    private boolean mIsEnableLogging = isEnableLogging;
    private boolean mIsLogToConsole = isLogToConsole;
    private boolean mIsDebugLogging = isDebugLogging;
    private boolean mIsShowSkipped = isShowSkipped;
    private ILogProvider mLogProvider = logProvider;
    private byte[] mEnvironmentalName = environmentalName;
    private long mShowSkippedTimeout = showSkippedTimeout;
    private int mLevelOfDebugLogging = levelOfDebugLogging;
    /**
     * Start of the timeout window, set when the logger is created and moved forward only when
     * isShowSkippedTimeoutIsOut returns true.
     */
    private long mLastLogTime = DateUtils.getNow().toLong();

    private final Class<?> mClazz;

    public static void setGloballyExceptionShouldBeSkippedMessage(String exceptionShouldBeSkippedMessage)
    {
        LogUtils.exceptionShouldBeSkippedMessage = exceptionShouldBeSkippedMessage;
    }

    public static void setGloballyEnableLogging(boolean isEnableLogging)
    {
        LogUtils.isEnableLogging = isEnableLogging;
    }

    public static void setGloballyLogToConsole(boolean isLogToConsole)
    {
        LogUtils.isLogToConsole = isLogToConsole;
    }

    public static void setGloballyDebugLogging(boolean isDebugLogging)
    {
        LogUtils.isDebugLogging = isDebugLogging;
    }

    public static void setGloballyShowSkipped(boolean isShowSkipped)
    {
        LogUtils.isShowSkipped = isShowSkipped;
    }

    public static void setGloballyLogProvider(ILogProvider logProvider)
    {
        LogUtils.logProvider = logProvider;
        // Installing a provider also clears the global console default, and clearing the provider
        // with null does not turn console output back on.
        if (logProvider != null)
            setGloballyLogToConsole(false);
    }

    public static void setGloballyEnvironmentalName(byte[] environmentalName)
    {
        LogUtils.environmentalName = environmentalName;
    }

    public static void setGloballyShowSkippedTimeout(long isShowSkippedTimeout)
    {
        LogUtils.showSkippedTimeout = isShowSkippedTimeout;
    }

    /**
     * The string must be exactly 36 characters, otherwise nothing changes. Characters at 11, 15,
     * 20 and 21 set enable, console, debug and show-skipped: '0' keeps the current value, '1' sets
     * true and any other character sets false. Characters 25 to 28 are a four-digit timeout, where
     * "0000" means keep, and character 30 is a one-digit debug level. For example, '1' at 11, '2'
     * at 15 and "0500" at 25 enable logging, turn the console off and set the timeout to 500.
     */
    public static void configureGlobally(String configuration)
    {
        if (configuration == null || configuration.length() != 36)
            return;

        if (configuration.charAt(11) != '0')
            isEnableLogging = configuration.charAt(11) == '1';

        if (configuration.charAt(15) != '0')
            isLogToConsole = configuration.charAt(15) == '1';

        if (configuration.charAt(20) != '0')
            isDebugLogging = configuration.charAt(20) == '1';

        if (configuration.charAt(21) != '0')
            isShowSkipped = configuration.charAt(21) == '1';

        try
        {
            // A non-numeric field throws NumberFormatException, which is printed and leaves the
            // timeout as it was; the flag changes made above stay applied.
            if (!"0000".equals(configuration.substring(25, 29)))
                showSkippedTimeout = Long.parseLong(configuration.substring(25, 29));
        }
        catch (NumberFormatException ex)
        {
            ex.printStackTrace();
        }

        try
        {
            // Only one character is read, so levels set here range from 1 to 9. A '0' keeps the
            // current level, and a non-digit is printed and ignored.
            if (configuration.charAt(30) != '0')
                levelOfDebugLogging = Integer.parseInt(String.valueOf(configuration.charAt(30)));
        }
        catch (NumberFormatException ex)
        {
            ex.printStackTrace();
        }
    }

    public static void setProjectPrefix(byte[] projectPrefix)
    {
        LogUtils.projectPrefix = projectPrefix;
    }

    public static LogUtils create(Class<?> clazz)
    {
        return new LogUtils(clazz);
    }

    private LogUtils(Class<?> clazz)
    {
        mClazz = clazz;
    }

    /**
     * The instance setters change only this logger and return it for chaining after create. An
     * environment segment read at log time can overwrite them again.
     */
    public LogUtils setExceptionShouldBeSkippedMessage(String exceptionShouldBeSkippedMessage)
    {
        this.mExceptionShouldBeSkippedMessage = exceptionShouldBeSkippedMessage;
        return this;
    }

    public LogUtils setEnableLogging(boolean isEnableLogging)
    {
        this.mIsEnableLogging = isEnableLogging;
        return this;
    }

    public LogUtils setLogToConsole(boolean isLogToConsole)
    {
        this.mIsLogToConsole = isLogToConsole;
        return this;
    }

    public LogUtils setDebugLogging(boolean isDebugLogging)
    {
        this.mIsDebugLogging = isDebugLogging;
        return this;
    }

    public LogUtils setShowSkipped(boolean isShowSkipped)
    {
        this.mIsShowSkipped = isShowSkipped;
        return this;
    }

    public LogUtils setLogProvider(ILogProvider logProvider)
    {
        this.mLogProvider = logProvider;
        // The log methods use the provider only while console output is off, so setting one
        // switches this logger to it.
        if (logProvider != null)
            setLogToConsole(false);
        return this;
    }

    public LogUtils setEnvironmentalName(byte[] environmentalName)
    {
        this.mEnvironmentalName = environmentalName;
        return this;
    }

    public LogUtils setShowSkippedTimeout(long isShowSkippedTimeout)
    {
        this.mShowSkippedTimeout = isShowSkippedTimeout;
        return this;
    }

    /**
     * Same parsing as configureGlobally, but it writes this instance's fields and returns this.
     * applyConfigurationFromEnvironment calls it on every log call, so its values overwrite those
     * from the setters.
     */
    public LogUtils configure(String configuration)
    {
        if (configuration == null || configuration.length() != 36)
            return this;

        if (configuration.charAt(11) != '0')
            this.mIsEnableLogging = configuration.charAt(11) == '1';

        if (configuration.charAt(15) != '0')
            this.mIsLogToConsole = configuration.charAt(15) == '1';

        if (configuration.charAt(20) != '0')
            this.mIsDebugLogging = configuration.charAt(20) == '1';

        if (configuration.charAt(21) != '0')
            this.mIsShowSkipped = configuration.charAt(21) == '1';

        try
        {
            if (!"0000".equals(configuration.substring(25, 29)))
                this.mShowSkippedTimeout = Long.parseLong(configuration.substring(25, 29));
        }
        catch (NumberFormatException ex)
        {
            ex.printStackTrace();
        }

        try
        {
            if (configuration.charAt(30) != '0')
                this.mLevelOfDebugLogging = Integer.parseInt(String.valueOf(configuration.charAt(30)));
        }
        catch (NumberFormatException ex)
        {
            ex.printStackTrace();
        }

        return this;
    }

    /**
     * Returns true and restarts the window when more than mShowSkippedTimeout units have passed
     * since mLastLogTime. With timeout 500 and last 1000, now 1600 gives 600 > 500, so it returns
     * true and last becomes 1600; now 1400 returns false and keeps 1000. Because of this side
     * effect, the order of the && checks in the log methods decides when the window is consumed.
     */
    private boolean isShowSkippedTimeoutIsOut()
    {
        long currentTime = DateUtils.getNow().toLong();
        if (currentTime - mLastLogTime > mShowSkippedTimeout)
        {
            mLastLogTime = currentTime;
            return true;
        }
        else
        {
            return false;
        }
    }

    public void i(Object msg)
    {
        // A Throwable passed as the only argument becomes t with a null message, so the console
        // text starts with the literal null before the stack trace.
        if (msg instanceof Throwable)
            i(null, (Throwable)msg, false);
        else
            i(msg, null, false);
    }

    public void i(Object msg, boolean isSkipped)
    {
        if (msg instanceof Throwable)
            i(null, (Throwable)msg, isSkipped);
        else
            i(msg, null, isSkipped);
    }

    public void i(Object msg, Throwable t)
    {
        i(msg, t, false);
    }

    public void i(Object msg, Throwable t, boolean isSkipped)
    {
        // Runs before any check, so an environment segment can switch logging on or off for this
        // very call.
        applyConfigurationFromEnvironment();
        if (mIsEnableLogging)
        {
            if (mIsLogToConsole)
            {
                String time = DateUtils.getNow().format();
                // isShowSkippedTimeoutIsOut runs only for skipped messages while skipped messages
                // are shown, so ordinary messages never move the window. In i, a skipped message
                // that fails this check prints the generic skip note every time, with no timeout
                // check, unlike w, e, f and d.
                if (isSkipped && mIsShowSkipped && isShowSkippedTimeoutIsOut())
                    System.out.println(makeLogPrefix(time) + getClassNameOrNothing() + " " +
                        (t == null ? msg : (msg + "\n" + ExceptionUtils.getStackTrace(t))));
                else if (!isSkipped)
                    System.out.println(makeLogPrefix(time) + getClassNameOrNothing() + " " +
                        (t == null ? msg : (msg + "\n" + ExceptionUtils.getStackTrace(t))));
                else
                    System.out.println(makeLogPrefix(time) + getClassNameOrNothing() + " " + mExceptionShouldBeSkippedMessage);
            }
            else
            {
                // Reached whenever console output is off; nothing is logged without a provider.
                // Skipped messages that are not shown are dropped rather than replaced.
                if (mLogProvider == null)
                    return;
                // The provider receives only the message and throwable, without the time, thread
                // and class prefix built for the console.
                if (isSkipped && mIsShowSkipped && isShowSkippedTimeoutIsOut())
                    mLogProvider.info(msg, t);
                else if (!isSkipped)
                    mLogProvider.info(msg, t);
            }
        }
    }

    public void w(Object msg)
    {
        if (msg instanceof Throwable)
            w(null, (Throwable)msg, false);
        else
            w(msg, null, false);
    }

    /**
     * This level-gated warning is suppressed when the level exceeds mLevelOfDebugLogging, unlike
     * the three-argument w. It does not require debug logging to be on.
     */
    public void w(Object msg, int levelOfDebugLogging)
    {
        if (msg instanceof Throwable)
            w(null, (Throwable)msg, levelOfDebugLogging, false);
        else
            w(msg, null, levelOfDebugLogging, false);
    }

    public void w(Object msg, boolean isSkipped)
    {
        if (msg instanceof Throwable)
            w(null, (Throwable)msg, isSkipped);
        else
            w(msg, null, isSkipped);
    }

    public void w(Object msg, Throwable t)
    {
        w(msg, t, false);
    }

    public void w(Object msg, Throwable t, boolean isSkipped)
    {
        applyConfigurationFromEnvironment();
        if (mIsEnableLogging)
        {
            if (mIsLogToConsole)
            {
                String time = DateUtils.getNow().format();
                // A skipped message not shown in full reaches the third branch, which calls
                // isShowSkippedTimeoutIsOut. With show-skipped off, the generic note therefore
                // appears only once the window has elapsed, which with the default timeout -1 is
                // every call.
                if (isSkipped && mIsShowSkipped && isShowSkippedTimeoutIsOut())
                    System.err.println(makeLogPrefix(time) + getClassNameOrNothing() + " " +
                        (t == null ? msg : msg + "\n" + ExceptionUtils.getStackTrace(t)));
                else if (!isSkipped)
                    System.err.println(makeLogPrefix(time) + getClassNameOrNothing() + " " +
                        (t == null ? msg : msg + "\n" + ExceptionUtils.getStackTrace(t)));
                else if (isShowSkippedTimeoutIsOut())
                    System.err.println(makeLogPrefix(time) + getClassNameOrNothing() + " " + mExceptionShouldBeSkippedMessage);
            }
            else
            {
                if (mLogProvider == null)
                    return;
                if (isSkipped && mIsShowSkipped && isShowSkippedTimeoutIsOut())
                    mLogProvider.warning(msg, t);
                else if (!isSkipped)
                    mLogProvider.warning(msg, t);
            }
        }
    }

    public void w(Object msg, Throwable t, int levelOfDebugLogging, boolean isSkipped)
    {
        applyConfigurationFromEnvironment();
        // The level gate sits beside the enable flag, so with level 3 configured, a call with
        // level 4 does nothing even when logging is enabled.
        if (mIsEnableLogging && levelOfDebugLogging <= mLevelOfDebugLogging)
        {
            if (mIsLogToConsole)
            {
                String time = DateUtils.getNow().format();
                if (isSkipped && mIsShowSkipped && isShowSkippedTimeoutIsOut())
                    System.err.println(makeLogPrefix(time) + getClassNameOrNothing() + " " +
                        (t == null ? msg : msg + "\n" + ExceptionUtils.getStackTrace(t)));
                else if (!isSkipped)
                    System.err.println(makeLogPrefix(time) + getClassNameOrNothing() + " " +
                        (t == null ? msg : msg + "\n" + ExceptionUtils.getStackTrace(t)));
                else if (isShowSkippedTimeoutIsOut())
                    System.err.println(makeLogPrefix(time) + getClassNameOrNothing() + " " + mExceptionShouldBeSkippedMessage);
            }
            else
            {
                if (mLogProvider == null)
                    return;
                if (isSkipped && mIsShowSkipped && isShowSkippedTimeoutIsOut())
                    mLogProvider.warning(msg, t);
                else if (!isSkipped)
                    mLogProvider.warning(msg, t);
            }
        }
    }

    public void e(Object msg)
    {
        if (msg instanceof Throwable)
            e(null, (Throwable)msg, false);
        else
            e(msg, null, false);
    }

    public void e(Object msg, boolean isSkipped)
    {
        if (msg instanceof Throwable)
            e(null, (Throwable)msg, isSkipped);
        else
            e(msg, null, isSkipped);
    }

    public void e(Object msg, Throwable t)
    {
        e(msg, t, false);
    }

    /**
     * Same routing as w, writing to standard error and calling the provider's error method.
     */
    public void e(Object msg, Throwable t, boolean isSkipped)
    {
        applyConfigurationFromEnvironment();
        if (mIsEnableLogging)
        {
            if (mIsLogToConsole)
            {
                String time = DateUtils.getNow().format();
                if (isSkipped && mIsShowSkipped && isShowSkippedTimeoutIsOut())
                    System.err.println(makeLogPrefix(time) + getClassNameOrNothing() + " " +
                        (t == null ? msg : msg + "\n" + ExceptionUtils.getStackTrace(t)));
                else if (!isSkipped)
                    System.err.println(makeLogPrefix(time) + getClassNameOrNothing() + " " +
                        (t == null ? msg : msg + "\n" + ExceptionUtils.getStackTrace(t)));
                else if (isShowSkippedTimeoutIsOut())
                    System.err.println(makeLogPrefix(time) + getClassNameOrNothing() + " " + mExceptionShouldBeSkippedMessage);
            }
            else
            {
                if (mLogProvider == null)
                    return;
                if (isSkipped && mIsShowSkipped && isShowSkippedTimeoutIsOut())
                    mLogProvider.error(msg, t);
                else if (!isSkipped)
                    mLogProvider.error(msg, t);
            }
        }
    }

    public void f(Object msg)
    {
        if (msg instanceof Throwable)
            f(null, (Throwable)msg, false);
        else
            f(msg, null, false);
    }

    public void f(Object msg, boolean isSkipped)
    {
        if (msg instanceof Throwable)
            f(null, (Throwable)msg, isSkipped);
        else
            f(msg, null, isSkipped);
    }

    public void f(Object msg, Throwable t)
    {
        f(msg, t, false);
    }

    /**
     * Fatal messages take the same path as e and differ only in the provider method called.
     */
    public void f(Object msg, Throwable t, boolean isSkipped)
    {
        applyConfigurationFromEnvironment();
        if (mIsEnableLogging)
        {
            if (mIsLogToConsole)
            {
                String time = DateUtils.getNow().format();
                if (isSkipped && mIsShowSkipped && isShowSkippedTimeoutIsOut())
                    System.err.println(makeLogPrefix(time) + getClassNameOrNothing() + " " +
                        (t == null ? msg : msg + "\n" + ExceptionUtils.getStackTrace(t)));
                else if (!isSkipped)
                    System.err.println(makeLogPrefix(time) + getClassNameOrNothing() + " " +
                        (t == null ? msg : msg + "\n" + ExceptionUtils.getStackTrace(t)));
                else if (isShowSkippedTimeoutIsOut())
                    System.err.println(makeLogPrefix(time) + getClassNameOrNothing() + " " + mExceptionShouldBeSkippedMessage);
            }
            else
            {
                if (mLogProvider == null)
                    return;
                if (isSkipped && mIsShowSkipped && isShowSkippedTimeoutIsOut())
                    mLogProvider.fatal(msg, t);
                else if (!isSkipped)
                    mLogProvider.fatal(msg, t);
            }
        }
    }

    public void d(Object msg)
    {
        // Without a level argument, debug messages use level 5. They pass only when
        // mLevelOfDebugLogging is at least 5, so a configured level of 3 silences them.
        if (msg instanceof Throwable)
            d(null, (Throwable)msg, 5, false);
        else
            d(msg, null, 5, false);
    }

    public void d(Object msg, int levelOfDebugLogging)
    {
        if (msg instanceof Throwable)
            d(null, (Throwable)msg, levelOfDebugLogging, false);
        else
            d(msg, null, levelOfDebugLogging, false);
    }

    public void d(Object msg, boolean isSkipped)
    {
        if (msg instanceof Throwable)
            d(null, (Throwable)msg, 5, isSkipped);
        else
            d(msg, null, 5, isSkipped);
    }

    public void d(Object msg, int levelOfDebugLogging, boolean isSkipped)
    {
        if (msg instanceof Throwable)
            d(null, (Throwable)msg, levelOfDebugLogging, isSkipped);
        else
            d(msg, null, levelOfDebugLogging, isSkipped);
    }

    public void d(Object msg, Throwable t)
    {
        d(msg, t, 5, false);
    }

    public void d(Object msg, Throwable t, int levelOfDebugLogging)
    {
        d(msg, t, levelOfDebugLogging, false);
    }

    public void d(Object msg, Throwable t, int levelOfDebugLogging, boolean isSkipped)
    {
        applyConfigurationFromEnvironment();
        // Debug output needs logging enabled, debug logging enabled and a level no higher than
        // mLevelOfDebugLogging. The debug flag defaults to false, so nothing prints until it is
        // set.
        if (mIsEnableLogging && mIsDebugLogging && levelOfDebugLogging <= mLevelOfDebugLogging)
        {
            if (mIsLogToConsole)
            {
                // Debug lines go to standard output like i, while w, e and f write to standard
                // error.
                String time = DateUtils.getNow().format();
                if (isSkipped && mIsShowSkipped && isShowSkippedTimeoutIsOut())
                    System.out.println(makeLogPrefix(time) + getClassNameOrNothing() + " " +
                        (t == null ? msg : msg + "\n" + ExceptionUtils.getStackTrace(t)));
                else if (!isSkipped)
                    System.out.println(makeLogPrefix(time) + getClassNameOrNothing() + " " +
                        (t == null ? msg : msg + "\n" + ExceptionUtils.getStackTrace(t)));
                else if (isShowSkippedTimeoutIsOut())
                    System.out.println(makeLogPrefix(time) + getClassNameOrNothing() + " " + mExceptionShouldBeSkippedMessage);
            }
            else
            {
                if (mLogProvider == null)
                    return;
                if (isSkipped && mIsShowSkipped && isShowSkippedTimeoutIsOut())
                    mLogProvider.debug(msg, t);
                else if (!isSkipped)
                    mLogProvider.debug(msg, t);
            }
        }
    }

    private String makeLogPrefix(String time)
    {
        // The thread id is zero-padded to at least two digits, so thread 7 gives "t07" and thread
        // 123 gives "t123" after the time.
        return String.format("[%s t%02d] ", time, Thread.currentThread().getId());
    }

    private void applyConfigurationFromEnvironment()
    {
        // The variable name and prefix are rebuilt from bytes and the environment is read on every
        // call, even when the variable is absent.
        String getenv = System.getenv(new String(mEnvironmentalName));
        if (getenv == null || !getenv.contains(new String(projectPrefix)))
            return;

        // Only the first occurrence of the prefix is used. The segment runs from the prefix to the
        // next ';' or the end of the value, and the prefix counts toward the 36 characters and the
        // positions configure reads. For example, a value "A;<segment>;B" passes just <segment>.
        int prefixIndex = getenv.indexOf(new String(projectPrefix));
        int endIndex = getenv.indexOf(";", prefixIndex);
        if (endIndex == -1)
            configure(getenv.substring(prefixIndex));
        else
            configure(getenv.substring(prefixIndex, endIndex));
    }

    /**
     * Drops the text up to the dot after the third name segment, so
     * com.belvovio.foundation.utils.LogUtils gives ".utils.LogUtils". Anonymous and local classes
     * have no canonical name and get "..".
     */
    private String getClassNameOrNothing()
    {
        if (mClazz == null)
            return "..";

        // Nested classes keep their dotted outer name, so ILogProvider here gives
        // ".utils.LogUtils.ILogProvider".
        String canonicalName = mClazz.getCanonicalName();
        if (canonicalName != null)
        {
            // A name with no dot at or after index 13 is returned whole.
            int shortIndex = "com.belvovio.".length();
            // For classes outside this package the search still starts at index 13. For example,
            // java.util.concurrent.TimeUnit has its next dot at index 20, giving ".TimeUnit".
            int dotIndex = canonicalName.indexOf('.', shortIndex);
            return dotIndex == -1 ? canonicalName : canonicalName.substring(dotIndex);
        }
        else
        {
            return "..";
        }
    }

    /**
     * Receives messages when console output is off, one method per log family, with the raw
     * message and throwable. The message is null for the single-Throwable overloads, and t is null
     * when no throwable was given.
     */
    public static interface ILogProvider
    {
        void debug(Object message, Throwable t);
        void info(Object message, Throwable t);
        void warning(Object message, Throwable t);
        void error(Object message, Throwable t);
        void fatal(Object message, Throwable t);
    }
}
