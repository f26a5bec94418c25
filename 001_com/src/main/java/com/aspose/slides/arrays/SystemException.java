/*
 * Base exception whose toString renders the class, the message, a marked inner cause and every
 * stack frame, each frame on its own line separated by Environment.newLine.
 */
package com.aspose.slides.arrays;

public class SystemException extends ComparerException
{

    public SystemException() {
        super("System error.");
    }

    public SystemException(String message) {
        super(message);
    }

    public SystemException(String message, Throwable cause) {
        super(message, cause);
    }

    public SystemException(Throwable cause) {
        super(cause);
    }

    @Override
    public String toString() {
        String sep = Environment.newLine;
        String result = getMessage();
        // getClass().toString() yields "class " plus the qualified name; the message is appended
        // after a colon only when non-empty.
        if (result != null && result.length() > 0)
            result = getClass().toString() + ": " + result;
        else
            result = getClass().toString();
        // The cause is rendered inline, followed by an end-of-inner-trace marker line.
        if (getCause() != null) {
            result += " ---> " + getCause().toString() + sep +
                  "   " + "--- End of inner exception stack trace ---";
        }
        if (getStackTrace() != null && getStackTrace().length > 0) {
            for (StackTraceElement stackTrace : getStackTrace()) {
                result += sep + stackTrace.toString();
            }
        }

        return result;
    }

}
