/* Stand-in for com.aspose.email.private_.diagnostics.Logger (email library internal): internal
   assertions and trace messages, written to java.util.logging; a failed assertion is logged, never thrown. */
package com.aspose.email.private_.diagnostics;

public final class Logger
{
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("com.aspose.email");

    private Logger()
    {
    }

    public static void assertTrue(boolean condition)
    {
        assertTrue(condition, "assertion failed");
    }

    public static void assertTrue(boolean condition, String message)
    {
        if (!condition)
            LOG.warning(message);
    }

    public static void assertCondition(boolean condition, String message)
    {
        assertTrue(condition, message);
    }

    public static void debugAssert(boolean condition, String message)
    {
        assertTrue(condition, message);
    }

    public static void verify(boolean condition)
    {
        assertTrue(condition);
    }

    /** A message with a detail line (an exception's message). */
    public static void log(String message, String detail)
    {
        log(detail == null ? message : message + " " + detail);
    }

    public static void log(String message)
    {
        LOG.fine(message);
    }

    public static void debug(String message)
    {
        LOG.fine(message);
    }

    public static void writeLine(String message)
    {
        LOG.fine(message);
    }

    public static void error(String message)
    {
        LOG.severe(message);
    }
}
