/* Stand-in for com.aspose.ms.System.Runtime.ConstrainedExecution.CriticalFinalizerObject (outside runtime helper):
   a base class with no members; Java has no critical finalization. */
package com.aspose.ms.System.Runtime.ConstrainedExecution;

public abstract class CriticalFinalizerObject {

    protected CriticalFinalizerObject() {
    }
}
