/* Stand-in for com.aspose.email.private_.io.StreamSaver (outside email-engine internal): runs a stream action so that its content reaches the Java output stream. */
package com.aspose.email.private_.io;

public final class StreamSaver {
    private StreamSaver() {
    }

    /** Runs the action: what it writes goes to its output stream. */
    public static void write(StreamCallback action) {
        action.runAndCopy();
    }
}
