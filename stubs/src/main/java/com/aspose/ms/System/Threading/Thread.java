/* Stand-in for com.aspose.ms.System.Threading.Thread (outside runtime helper): sleep for a TimeSpan. */
package com.aspose.ms.System.Threading;

import com.aspose.ms.System.TimeSpan;

public final class Thread {
    private Thread() {
    }

    public static void sleep(TimeSpan timeout) {
        try {
            java.lang.Thread.sleep((long) timeout.getTotalMilliseconds());
        } catch (InterruptedException e) {
            java.lang.Thread.currentThread().interrupt();
        }
    }
}
