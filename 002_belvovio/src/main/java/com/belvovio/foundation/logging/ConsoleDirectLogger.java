package com.belvovio.foundation.logging;

import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Simple logger information to console
 *
 */
public final class ConsoleDirectLogger implements ILogger {
    /**
     * Indicates the tracking level
     */
    private final AtomicBoolean mTraceEnabled = new AtomicBoolean(false);
    /**
     * Indicates the debugging level
     */
    private final AtomicBoolean mDebugEnabled = new AtomicBoolean(false);
    /**
     * Indicates the warning level
     */
    private final AtomicBoolean mWarningEnabled = new AtomicBoolean(true);
    /**
     * Indicates the error tracking level
     */
    private final AtomicBoolean mErrorEnabled = new AtomicBoolean(true);

    /**
     * Create an instance of the class without tracking logging.<br>
     */
    public ConsoleDirectLogger() {
        // do nothing
    }

    /**
     * Create an instance of the class with specified tracking level.<br>
     * true if trace level required, false - otherwise
     */
    public ConsoleDirectLogger(boolean isTraceEnabled) {
        mTraceEnabled.set(isTraceEnabled);
    }

    /**
     * Create an instance of the class with specified tracking and debugging levels.<br>
     * isTraceEnabled - true if trace level required, false - otherwise<br>
     * isDebugEnabled - true if debugging level required, false - otherwise
     */
    public ConsoleDirectLogger(boolean isTraceEnabled, boolean isDebugEnabled) {
        mTraceEnabled.set(isTraceEnabled);
        mDebugEnabled.set(isDebugEnabled);
    }


    /**
     * Create an instance of the class with specified tracking, debugging, warning and erro levels.<br>
     * isTraceEnabled - true if trace level required, false - otherwise<br>
     * isDebugEnabled - true if debugging level required, false - otherwise<br>
     * isWarningEnabled -true if warning level required, false - otherwise<br>
     * isErrorEnabled - true if error level required, false - otherwise<br>
     */
    public ConsoleDirectLogger(boolean isTraceEnabled, boolean isDebugEnabled, boolean isWarningEnabled,
                               boolean isErrorEnabled) {
        mTraceEnabled.set(isTraceEnabled);
        mDebugEnabled.set(isDebugEnabled);
        mWarningEnabled.set(isWarningEnabled);
        mErrorEnabled.set(isErrorEnabled);
    }


    /**
     * Writes a tracking message.<br>
     * message - message<br>
     * arguments - message formatting parameters<br>
     */
    @Override
    public void trace(String message, Object... arguments) {
        if (mTraceEnabled.get()) {
            // Formats outside the lock, so only the write holds the stream monitor.
            String formattedMessage = LoggerUtils.formatMessage(message, arguments);
            synchronized (System.out) {
                System.out.println(formattedMessage);
            }
        }
    }

    /**
     * Writes a tracking message and exception information.<br>
     * throwable - Exception<br>
     * message - message<br>
     * arguments - message formatting parameters<br>
     */
    @Override
    public void trace(Throwable throwable, String message, Object... arguments) {
        // A null throwable prints the message alone.
        if (mTraceEnabled.get()) {
            String formattedMessage = LoggerUtils.formatMessage(message, arguments);
            synchronized (System.out) {
                StringBuilder stringBuilder = new StringBuilder(formattedMessage);
                if (throwable != null) {
                    // Uses a fixed "\r\n" before the stack trace, while println ends the line with
                    // the platform separator.
                    stringBuilder.append("\r\n")
                            .append(ExceptionUtils.getStackTrace(throwable));
                }
                System.out.println(stringBuilder);
            }
        }
    }

    /**
     * Specifies whether or not you can make trace.<br>
     * returns true if the tracing is enabled, false - otherwise
     */
    @Override
    public boolean isTraceEnabled() {
        return mTraceEnabled.get();
    }

    /**
     * Sets a value indicating whether to enable the trace level.<br>
     * isTraceEnabled - the value indicating whether to enable the trace level
     */
    public void setTraceEnabled(boolean isTraceEnabled) {
        // The notice goes through trace() before the flag changes, so it prints only if tracing
        // was already on. Its text says "enabled" for either value.
        trace("[!] Trace logging was enabled");
        mTraceEnabled.set(isTraceEnabled);
    }

    /**
     * Writes debugging message.<br>
     * message - message<br>
     * arguments - message formatting parameters<br>
     */
    @Override
    public void debug(String message, Object... arguments) {
        if (mDebugEnabled.get()) {
            String formattedMessage = LoggerUtils.formatMessage(message, arguments);
            synchronized (System.out) {
                System.out.println(formattedMessage);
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
                StringBuilder stringBuilder = new StringBuilder(formattedMessage);
                if (throwable != null) {
                    stringBuilder.append("\r\n")
                            .append(ExceptionUtils.getStackTrace(throwable));
                }
                System.out.println(stringBuilder);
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
     * Sets a value indicating whether debugging is enabled.<br>
     * isDebugEnabled - the value indicating whether to enable a debugging
     */
    public void setDebugEnabled(boolean isDebugEnabled) {
        // Printed only when trace is on, whatever isDebugEnabled is. The text says "enabled" for
        // either value.
        trace("[!] Debug logging was enabled");
        mDebugEnabled.set(isDebugEnabled);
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
                System.err.println(formattedMessage);
            }
        }
    }


    /**
     * Writes a warning to System.err, followed by the stack trace when throwable is non-null.
     */
    @Override
    public void warning(Throwable throwable, String message, Object... arguments) {
        if (mWarningEnabled.get()) {
            String formattedMessage = LoggerUtils.formatMessage(message, arguments);
            synchronized (System.err) {
                StringBuilder stringBuilder = new StringBuilder(formattedMessage);
                if (throwable != null) {
                    stringBuilder
                            .append("\r\n")
                            .append(ExceptionUtils.getStackTrace(throwable));
                }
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
     * Sets a value indicating whether to enable the warning level.<br>
     * isWarningEnabled - the value indicating whether to enable the warning level
     */
    public void setWarningEnabled(boolean isWarningEnabled) {
        // Printed only when trace is on. The text says "enabled" for either value.
        trace("[!] Warning logging was enabled");
        mWarningEnabled.set(isWarningEnabled);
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
                System.err.println(formattedMessage);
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
                StringBuilder stringBuilder = new StringBuilder(formattedMessage);
                if (throwable != null) {
                    stringBuilder
                            .append("\r\n")
                            .append(ExceptionUtils.getStackTrace(throwable));
                }
                System.err.println(stringBuilder);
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

    /**
     * Sets a value indicating whether to enable the error level.<br>
     * isErrorEnabled - the value indicating whether to enable the error level
     */
    public void setErrorEnabled(boolean isErrorEnabled) {
        // Printed only when trace is on. The text says "enabled" for either value.
        trace("[!] Error logging was enabled");
        mErrorEnabled.set(isErrorEnabled);
    }
}
