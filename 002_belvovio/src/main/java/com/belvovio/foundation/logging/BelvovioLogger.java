/*
 * Forwards each static call unchanged to one ConsoleLogger created when the class loads, so
 * callers can log without holding a logger. Placeholder filling and throwable handling are left to
 * that logger.
 */
package com.belvovio.foundation.logging;

/**
 * Static logger of the foundation classes. It writes warnings and errors to the console.
 */
public final class BelvovioLogger {
    /**
     * One logger serves every caller; the field is final, so this class offers no way to redirect
     * output.
     */
    private static final ILogger LOGGER = new ConsoleLogger();

    /**
     * The constructor is private because only the static methods are meant to be used.
     */
    private BelvovioLogger() {
    }

    public static void trace(String message, Object... arguments) {
        LOGGER.trace(message, arguments);
    }

    /**
     * The overloads that take a Throwable pass it first, in the same order as ILogger.
     */
    public static void trace(Throwable throwable, String message, Object... arguments) {
        LOGGER.trace(throwable, message, arguments);
    }

    public static void debug(String message, Object... arguments) {
        LOGGER.debug(message, arguments);
    }

    public static void debug(Throwable throwable, String message, Object... arguments) {
        LOGGER.debug(throwable, message, arguments);
    }

    public static void warning(String message, Object... arguments) {
        LOGGER.warning(message, arguments);
    }

    public static void warning(Throwable throwable, String message, Object... arguments) {
        LOGGER.warning(throwable, message, arguments);
    }

    public static void error(String message, Object... arguments) {
        LOGGER.error(message, arguments);
    }

    public static void error(Throwable throwable, String message, Object... arguments) {
        LOGGER.error(throwable, message, arguments);
    }
}
