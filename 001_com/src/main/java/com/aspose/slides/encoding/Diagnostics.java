/*
 * Routes assertion failures and log output through shared static switches to DiagnosticLogger and
 * StackDumper. Both flags are process-wide and start off, so a failed check does nothing in this
 * class until setLogEnabled or setStackDumpEnabled turns on the matching action. The assert and
 * fail helpers all funnel into assertConditionWithMessages. The log and dump helpers forward
 * straight to the logger and consult neither flag.
 */
package com.aspose.slides.encoding;

import com.aspose.slides.diagnostics.DiagnosticLogger;
import com.aspose.slides.runtime.arrays.diagnostics.StackDumper;

public class Diagnostics
{
  private Diagnostics(){};
  /**
   * Starts at the Java default of false; every failed assertion reads it to decide whether to dump
   * the stack.
   */
  private static boolean stackDumpEnabled;

  public static void setStackDumpEnabled(boolean stackDumpEnabled)
  {
    Diagnostics.stackDumpEnabled = stackDumpEnabled;
  }

  private static boolean logEnabled = false;

  public static void setLogEnabled(boolean logEnabled)
  {
    Diagnostics.logEnabled = logEnabled;
  }

  public static void enableLogging()
  {
    setLogEnabled(true);
  }

  public static void assertCondition(boolean condition)
  {
    assertConditionWithMessages(condition, "", "");
  }

  public static void assertConditionWithMessage(boolean condition, String message)
  {
      assertConditionWithMessages(condition, message, "");
  }

  /**
   * Nothing happens when the condition holds. On failure a non-empty nextLine replaces message, so
   * (false, "a", "b") reports "b" and (false, "a", "") reports "a". Logging and the stack dump
   * then run independently of each other: either, both or neither, depending on the two flags.
   */
  public static void assertConditionWithMessages(boolean condition, String message, String nextLine) {
    if (!condition) {
      if (nextLine != null && nextLine.length() > 0) {
        message = nextLine;
      }
      if (logEnabled) {
        DiagnosticLogger.checkWithMessage(false, message);
      }
      if (stackDumpEnabled) {
        StackDumper.dump();
      }
    }
  }

  public static void fail(String message) {
    assertConditionWithMessage(false, message);
  }

  public static void failWithDetail(String message, String nextLine) {
    assertConditionWithMessages(false, message, nextLine);
  }

  public static void logMessage(String message)
  {
    DiagnosticLogger.logMessage(message);
  }

  public static void logObject(Object value)
  {
    DiagnosticLogger.logObject(value);
  }

  public static void logMessageWithDetail(String message, String nextLine) {
    DiagnosticLogger.logMessage(message);
  }

  public static void logObjectWithLabel(Object nextLine, String label) {
    DiagnosticLogger.logObject(nextLine);
  }

  public static void logLine(String message)
  {
    DiagnosticLogger.logText(message);
  }

  public static void logPair(String message, String nextLine)
  {
    DiagnosticLogger.logWithPrefix(message, nextLine);
  }

  public static void dumpObject(Object value)
  {
    DiagnosticLogger.logValue(value);
  }

  public static void dumpObjectWithLabel(Object value, String label)
  {
    DiagnosticLogger.logValueWithPrefix(value, label);
  }

  public static void dumpStackTrace()
  {
    StackDumper.dump();
  }
}
