package com.belvovio.foundation.logging;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Simple information logger to the console
 */
public final class ConsoleLogger implements ILogger {
    /**
     * Indicates whether tracking is enabled or not
     */
    private final AtomicBoolean mTraceEnabled = new AtomicBoolean(false);
    /**
     * Indicates whether debugging is enabled or not
     */
    private final AtomicBoolean mDebugEnabled = new AtomicBoolean(false);
    /**
     * Indicates whether the warning level is enabled or not
     */
    private final AtomicBoolean mWarningEnabled = new AtomicBoolean(true);
    /**
     * Indicates whether the error tracking level is enabled or not
     */
    private final AtomicBoolean mErrorEnabled = new AtomicBoolean(true);

    /**
     * Creates an instance of the class without tracking logging.<br>
     */
    public ConsoleLogger() {
        // do nothing
    }

    /**
     * Creates an instance of the class with the specified tracking level.<br>
     * isTraceEnabled - true if trace level required, false - otherwise.
     */
    public ConsoleLogger(boolean isTraceEnabled) {
        mTraceEnabled.set(isTraceEnabled);
    }

    /**
     * Creates an instance of the class with specified tracking and debugging levels.<br>
     * isTraceEnabled - true if trace level required, false - otherwise.<br>
     * isDebugEnabled - true if debugging level required, false - otherwise.
     */
    public ConsoleLogger(boolean isTraceEnabled, boolean isDebugEnabled) {
        mTraceEnabled.set(isTraceEnabled);
        mDebugEnabled.set(isDebugEnabled);
    }


    /**
     * Creates an instance of the class with specified tracking, debugging, warning and error levels.<br>
     * isTraceEnabled - true if trace level required, false - otherwise.<br>
     * isDebugEnabled - true if debugging level required, false - otherwise.<br>
     * isWarningEnabled - true if warning level required, false - otherwise.<br>
     * isErrorEnabled - true if error level required, false - otherwise.<br>
     */
    public ConsoleLogger(boolean isTraceEnabled, boolean isDebugEnabled, boolean isWarningEnabled,
                         boolean isErrorEnabled) {
        mTraceEnabled.set(isTraceEnabled);
        mDebugEnabled.set(isDebugEnabled);
        mWarningEnabled.set(isWarningEnabled);
        mErrorEnabled.set(isErrorEnabled);
    }

    /**
     * Sets a value indicating whether trace level is enabled or not.<br>
     * isTraceEnabled - the value indicating whether to enable the trace level.
     */
    public void setTraceEnabled(boolean isTraceEnabled) {
        // Sets the flag before logging, so the notice appears when tracing is switched on and
        // never when it is switched off.
        mTraceEnabled.set(isTraceEnabled);
        if (mTraceEnabled.get())
            trace("[!] Trace logging was enabled");
    }

    /**
     * Sets a value indicating whether enable the debugging level.<br>
     * isDebugEnabled - the value indicating whether to enable a debugging
     */
    public void setDebugEnabled(boolean isDebugEnabled) {
        // Logged before the flag changes and only when trace is on. The text says "enabled" for
        // either value.
        if (mTraceEnabled.get())
            trace("[!] Debug logging was enabled");
        mDebugEnabled.set(isDebugEnabled);
    }

    /**
     * Sets a value indicating whether enable the warning level.<br>
     * isWarningEnabled - the value indicating whether to enable the warning level.
     */
    public void setWarningEnabled(boolean isWarningEnabled) {
        // Same as setDebugEnabled: the notice needs trace on and does not reflect the new value.
        if (mTraceEnabled.get())
            trace("[!] Warning logging was enabled");
        mWarningEnabled.set(isWarningEnabled);
    }

    /**
     * Sets a value indicating whether enable the error level.<br>
     * isErrorEnabled - the value indicating whether enable the error level.
     */
    public void setErrorEnabled(boolean isErrorEnabled) {
        // Same as setDebugEnabled: the notice needs trace on and does not reflect the new value.
        if (mTraceEnabled.get())
            trace("[!] Error logging was enabled");
        mErrorEnabled.set(isErrorEnabled);
    }

    /**
     * Write a tracing message.<br>
     * message - message<br>
     * arguments - message formatting parameters<br>
     */
    @Override
    public void trace(String message, Object... arguments) {
        if (mTraceEnabled.get()) {
            // Formats outside the lock, so only building and writing the line hold the System.out
            // monitor.
            String formattedMessage = LoggerUtils.formatMessage(message, arguments);
            synchronized (System.out) {
                StringBuilder stringBuilder = new StringBuilder("[TRACE] ");
                // The final argument is always true for trace and debug output.
                LoggerUtils.fillStringBuilder(null, formattedMessage, stringBuilder, true);
                System.out.println(stringBuilder.toString());
            }
        }
    }

    /**
     * Write a trace messages and information about exceptions.<br>
     * throwable - exception<br>
     * message - message<br>
     * arguments - message formatting parameters<br>
     */
    @Override
    public void trace(Throwable throwable, String message, Object... arguments) {
        if (mTraceEnabled.get()) {

            String formattedMessage = LoggerUtils.formatMessage(message, arguments);
            synchronized (System.out) {
                StringBuilder stringBuilder = new StringBuilder("[TRACE] ");
                // A null throwable is passed through unchanged to fillStringBuilder.
                LoggerUtils.fillStringBuilder(throwable, formattedMessage, stringBuilder, true);
                System.out.println(stringBuilder.toString());
            }
        }
    }

    /**
     * Specifies whether a trace can be made.<br>
     * returns true if tracing is enabled, false - otherwise.
     */
    @Override
    public boolean isTraceEnabled() {
        return mTraceEnabled.get();
    }

    /**
     * Writes a debugging message.<br>
     * message - message<br>
     * arguments - message formatting parameters<br>
     */
    @Override
    public void debug(String message, Object... arguments) {
        if (mDebugEnabled.get()) {

            String formattedMessage = LoggerUtils.formatMessage(message, arguments);
            synchronized (System.out) {
                StringBuilder stringBuilder = new StringBuilder("[DEBUG] ");
                LoggerUtils.fillStringBuilder(null, formattedMessage, stringBuilder, true);
                System.out.println(stringBuilder.toString());
            }
        }
    }

    /**
     * Writes debugging messages and informaton about exception.<br>
     * throwable - exception<br>
     * message - message<br>
     * arguments - message formatting parameters<br>
     */
    @Override
    public void debug(Throwable throwable, String message, Object... arguments) {
        if (mDebugEnabled.get()) {
            String formattedMessage = LoggerUtils.formatMessage(message, arguments);
            synchronized (System.out) {
                StringBuilder stringBuilder = new StringBuilder("[DEBUG] ");
                LoggerUtils.fillStringBuilder(throwable, formattedMessage, stringBuilder, true);
                System.out.println(stringBuilder.toString());
            }
        }
    }

    /**
     * Specifies whether you can make a debug.<br>
     * returns true if the debugging is enabled, false - otherwise
     */
    @Override
    public boolean isDebugEnabled() {
        return mDebugEnabled.get();
    }

    /**
     * Writes the warning message.<br>
     * message - message<br>
     * arguments - message formatting parameters<br>
     */
    @Override
    public void warning(String message, Object... arguments) {
        if (mWarningEnabled.get()) {

            String formattedMessage = LoggerUtils.formatMessage(message, arguments);
            synchronized (System.err) {
                StringBuilder stringBuilder = new StringBuilder("[WARNING] ");
                // For warnings and errors the final argument follows isDebugEnabled(), which is
                // read at write time, so toggling debug changes later output.
                LoggerUtils.fillStringBuilder(null, formattedMessage, stringBuilder, isDebugEnabled());
                System.err.println(stringBuilder.toString());
            }
        }
    }


    /**
     * Writes a "[WARNING] " line to System.err and passes throwable to fillStringBuilder.
     */
    @Override
    public void warning(Throwable throwable, String message, Object... arguments) {
        if (mWarningEnabled.get()) {
            String formattedMessage = LoggerUtils.formatMessage(message, arguments);
            synchronized (System.err) {
                StringBuilder stringBuilder = new StringBuilder("[WARNING] ");
                LoggerUtils.fillStringBuilder(throwable, formattedMessage, stringBuilder, isDebugEnabled());
                System.err.println(stringBuilder);
            }
        }
    }

    /**
     * Specifies whether you can make a warning.<br>
     * returns true if the warning level is enabled, false - otherwise
     */
    @Override
    public boolean isWarningEnabled() {
        return mWarningEnabled.get();
    }

    /**
     * Writes an error message.<br>
     * message - message<br>
     * arguments - message formatting parameters<br>
     */

    @Override
    public void error(String message, Object... arguments) {
        if (mErrorEnabled.get()) {

            String formattedMessage = LoggerUtils.formatMessage(message, arguments);
            synchronized (System.err) {
                StringBuilder stringBuilder = new StringBuilder("[ERROR] ");
                LoggerUtils.fillStringBuilder(null, formattedMessage, stringBuilder, isDebugEnabled());
                System.err.println(stringBuilder.toString());
            }
        }
    }

    /**
     * Writes an error message and exception information.<br>
     * throwable - exception<br>
     * message - message<br>
     * arguments - message formatting parameters<br>
     */
    @Override
    public void error(Throwable throwable, String message, Object... arguments) {
        if (mErrorEnabled.get()) {
            String formattedMessage = LoggerUtils.formatMessage(message, arguments);
            synchronized (System.err) {
                StringBuilder stringBuilder = new StringBuilder("[ERROR] ");
                // As with warnings, the final argument follows the current debug flag.
                LoggerUtils.fillStringBuilder(throwable, formattedMessage, stringBuilder, isDebugEnabled());
                System.err.println(stringBuilder.toString());
            }
        }
    }

    /**
     * Specifies whether you can make an error.<br>
     * returns true if the error level is enabled, false otherwise
     */
    @Override
    public boolean isErrorEnabled() {
        return mErrorEnabled.get();
    }
}
