/* Stand-in for com.aspose.email.private_.stream.StreamWriter (outside email-engine internal): runs a stream action so that its content reaches the Java output stream. */
package com.aspose.email.private_.stream;

public final class StreamWriter {
    private StreamWriter() {
    }

    /** Runs the action: what it writes goes to its output stream. */
    public static void writeWith(StreamAction action) {
        action.runAndCopy();
    }
}
