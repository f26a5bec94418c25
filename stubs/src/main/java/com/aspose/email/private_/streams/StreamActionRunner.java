/* Stand-in for com.aspose.email.private_.streams.StreamActionRunner (outside email-engine internal): runs a stream action so that its content reaches the Java output stream. */
package com.aspose.email.private_.streams;

public final class StreamActionRunner {
    private StreamActionRunner() {
    }

    /** Runs the action: what it writes goes to its output stream. */
    public static void execute(OutputStreamAction action) {
        action.runAndCopy();
    }
}
