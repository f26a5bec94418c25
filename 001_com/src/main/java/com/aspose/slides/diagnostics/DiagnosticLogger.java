/*
 * Static assertion and logging helpers: the check and fail methods throw AssertionError or
 * NotSupportedException, and the log methods turn objects, labels and throwables into text and
 * hand it to LogSink. Every text path ends in writeLog or writeFormatted, except full throwable
 * logging, which calls LogSink.writeException directly. How a throwable is logged depends on the
 * shared static level.
 */
package com.aspose.slides.diagnostics;

import com.aspose.slides.internal.diagnostics.diagnostics.logging.LogSink;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.arrays.StringHelper;

public class DiagnosticLogger {
    /**
     * Only read and written through isEnabled and setEnabled; the log methods here do not consult
     * it.
     */
    private static boolean enabled = true;
    private static int indent      = 0;
    private static int width       = 0;
    
    /**
     * Read by logThrowable, so Throwable values passed to logValue are logged at full detail by
     * default.
     */
    private static LogLevel level  = LogLevel.FULL;

    /**
     * The throw is explicit, so it happens whether or not JVM assertions are enabled with -ea.
     */
    public static void check(boolean condition) {
        if (!condition)
            throw new AssertionError();
    }

    public static void checkWithMessage(boolean condition, String message) {
        if (!condition)
            throw new AssertionError(message);
    }

    public static void checkWithDetail(boolean condition, String message, String detail) {
        if (!condition)
            throw new AssertionError(message + " " + detail);
    }

    public static void notImplemented() {
        throw new NotSupportedException();
    }

    public static void fail(String message) {
        throw new AssertionError(message);
    }

    public static void failWithDetail(String message, String detail) {
        throw new AssertionError(message + " " + detail);
    }

    public static void unreachable() {
        throw new NotSupportedException();
    }

    public static void invalidState() {
        throw new NotSupportedException();
    }

    public static void invalidArgument() {
        throw new NotSupportedException();
    }

    public static void logObject(Object obj) {
        // A null obj throws NullPointerException here rather than logging anything.
        writeLog(obj.toString());
    }

    public static void logMessage(String message) {
        writeLog(message);
    }

    public static void logLabeledObject(Object obj, String label) {
        // The label fills {0} and the object's text fills {1}, so label "size" and object 3 give
        // "size: 3".
        writeLog(StringHelper.format("{0}: {1}", new Object[]{label, obj.toString()}));
    }

    public static void logLabeledMessage(String message, String label) {
        writeLog(StringHelper.format("{0}: {1}", new Object[]{label, message}));
    }

    public static void logObjectIf(boolean condition, Object obj) {
        if (condition)
            logObject(obj);
    }

    public static void logMessageIf(boolean condition, String message) {
        if (condition)
            logMessage(message);
    }

    public static void logLabeledObjectIf(boolean condition, Object obj, String label) {
        if (condition)
            logLabeledObject(obj, label);
    }

    public static void logLabeledMessageIf(boolean condition, String message, String label) {
        if (condition)
            logLabeledMessage(message, label);
    }

    public static String getCallerClassName() {
        // Element 0 of a fresh Throwable's trace is this method, so element 1 is the method that
        // called it.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        return stackTrace[1].getClassName();
    }

    public static void writeLog(String str) {
        // An empty argument array is passed so plain text goes through the same LogSink entry
        // point as writeFormatted.
        LogSink.write(str, new Object[0]);
    }

    public static void writeFormatted(String str, Object[] args) {
        LogSink.write(str, args);
    }

    public static void logText(String text) {
        writeLog(text);
    }

    public static void logValue(Object obj) {
        // Throwables are routed through the shared level instead of being logged with toString
        // alone.
        if (obj instanceof Throwable) {
            logThrowable((Throwable) obj);
        } else {
            writeLog(obj.toString());
        }
    }

    public static void logValueWithPrefix(Object obj, String prefix) {
        // The prefix and the value become two separate writes, not one combined line.
        logMessage(prefix + ": ");
        logValue(obj);
    }

    public static void logWithPrefix(String text, String prefix) {
        logMessage(prefix + ": ");
        logText(text);
    }

    public static void logValueIf(boolean condition, Object obj) {
        if (condition)
            logValue(obj);
    }

    public static void logTextIf(boolean condition, String text) {
        if (condition)
            logText(text);
    }

    public static void logValueWithPrefixIf(boolean condition, Object obj, String prefix) {
        if (condition)
            logValueWithPrefix(obj, prefix);
    }

    public static void logWithPrefixIf(boolean condition, String text, String prefix) {
        if (condition)
            logWithPrefix(text, prefix);
    }

    public static void logException(Throwable th, LogLevel logLevel) {
        // Dispatch is on ordinal: 1 writes only the throwable's toString, 2 passes the throwable
        // itself so LogSink can record more than the text, and any other ordinal logs nothing.
        switch (logLevel.ordinal()) {
            case 1: // MESSAGE
                writeLog(th.toString());
                break;
            case 2: // FULL
                LogSink.writeException(th.toString(), th);
                break;
            default:
                break;
        }
    }

    public static void logThrowable(Throwable ex) {
        logException(ex, level);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        DiagnosticLogger.enabled = enabled;
    }

    public static int getIndent() {
        return indent;
    }

    /**
     * Stored as given, with no range check.
     */
    public static void setIndent(int indent) {
        DiagnosticLogger.indent = indent;
    }

    public static int getWidth() {
        return width;
    }

    public static void setWidth(int width) {
        DiagnosticLogger.width = width;
    }
}
