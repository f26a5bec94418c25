/* Stand-in for com.aspose.email.private_.streams.StreamCallbackRunner (outside email-engine internal): runs a stream action so that its content reaches the Java output stream. */
package com.aspose.email.private_.streams;

public final class StreamCallbackRunner {
    private StreamCallbackRunner() {
    }

    /** Runs the action: what it writes goes to its output stream. */
    public static void run(StreamCallback action) {
        action.runAndCopy();
    }
}
