/* Stand-in for com.aspose.email.private_.io.StreamHelper (outside email-engine internal):
   runs a stream action so that its content reaches the Java output stream. */
package com.aspose.email.private_.io;

public final class StreamHelper {
    private StreamHelper() {
    }

    public static void execute(StreamAction action) {
        action.runAndCopy();
    }
}
