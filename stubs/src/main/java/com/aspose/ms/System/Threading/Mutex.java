/* Stand-in for com.aspose.ms.System.Threading.Mutex (outside runtime helper): base class of the viewer's Mutex; nothing calls a member of it. */
package com.aspose.ms.System.Threading;

public class Mutex {

    public Mutex() {
    }
}
