/* Stand-in for com.aspose.email.private_.stream.StreamRunner (outside email-engine internal): runs a stream action so that its content reaches the Java output stream. */
package com.aspose.email.private_.stream;

public final class StreamRunner {
    private StreamRunner() {
    }

    /** Runs the action: what it writes goes to its output stream. */
    public static void run(OutputStreamAction action) {
        action.runAndCopy();
    }
}
