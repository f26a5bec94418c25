/* Stand-in for com.aspose.email.private_.io.StreamAdapter (outside email-engine internal):
   runs a stream action so that its content reaches the Java output stream. */
package com.aspose.email.private_.io;

public final class StreamAdapter {
    private StreamAdapter() {
    }

    /** Runs the action: what it writes goes to its output stream. */
    public static void execute(OutputStreamAction action) {
        action.runAndCopy();
    }
}
