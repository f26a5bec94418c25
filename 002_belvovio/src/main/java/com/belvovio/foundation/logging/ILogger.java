package com.belvovio.foundation.logging;

/**
 * Logger used by the viewer. Messages may hold "{}" placeholders, filled in order from the
 * arguments.
 */
public interface ILogger {
    void trace(String message, Object... arguments);

    void trace(Throwable throwable, String message, Object... arguments);

    boolean isTraceEnabled();

    void debug(String message, Object... arguments);

    void debug(Throwable throwable, String message, Object... arguments);

    boolean isDebugEnabled();

    void warning(String message, Object... arguments);

    void warning(Throwable throwable, String message, Object... arguments);

    boolean isWarningEnabled();

    void error(String message, Object... arguments);

    void error(Throwable throwable, String message, Object... arguments);

    boolean isErrorEnabled();
}
