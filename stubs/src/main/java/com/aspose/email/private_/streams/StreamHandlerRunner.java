/* Stand-in for com.aspose.email.private_.streams.StreamHandlerRunner (outside email-engine internal): runs a stream action so that its content reaches the Java output stream. */
package com.aspose.email.private_.streams;

public final class StreamHandlerRunner {
    private StreamHandlerRunner() {
    }

    /** Runs the action: what it writes goes to its output stream. */
    public static void run(StreamHandler action) {
        action.runAndCopy();
    }
}
