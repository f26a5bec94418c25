/* Stand-in for com.aspose.email.private_.io.StreamWriteRunner (outside email-engine internal): runs a stream action so that its content reaches the Java output stream. */
package com.aspose.email.private_.io;

public final class StreamWriteRunner {
    private StreamWriteRunner() {
    }

    /** Runs the action: what it writes goes to its output stream. */
    public static void run(OutputStreamAction action) {
        action.runAndCopy();
    }
}
