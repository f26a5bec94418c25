/*
 * Discards every message at every level, and its four is...Enabled methods return false, so
 * callers that check a level first can skip building a message. The class holds no fields, so the
 * single INSTANCE serves all users.
 */
package com.belvovio.foundation.logging;

/**
 * Logger that writes nothing and reports every level as disabled.
 */
public final class NullLogger implements ILogger {
    /**
     * Since the constructor is private, this is the only instance that can exist.
     */
    public static final NullLogger INSTANCE = new NullLogger();

    private NullLogger() {
    }

    @Override
    public void trace(String message, Object... arguments) {
    }

    @Override
    public void trace(Throwable throwable, String message, Object... arguments) {
    }

    /**
     * Returning false here tells callers that guard with isTraceEnabled to skip formatting their
     * arguments.
     */
    @Override
    public boolean isTraceEnabled() {
        return false;
    }

    @Override
    public void debug(String message, Object... arguments) {
    }

    @Override
    public void debug(Throwable throwable, String message, Object... arguments) {
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public void warning(String message, Object... arguments) {
    }

    @Override
    public void warning(Throwable throwable, String message, Object... arguments) {
    }

    @Override
    public boolean isWarningEnabled() {
        return false;
    }

    @Override
    public void error(String message, Object... arguments) {
    }

    @Override
    public void error(Throwable throwable, String message, Object... arguments) {
    }

    @Override
    public boolean isErrorEnabled() {
        return false;
    }
}
