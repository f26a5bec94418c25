/* Stand-in for com.aspose.email.ms.System.Roots4 (outside email-engine internal); written from its callers (DirectoryInfo). */
package com.aspose.email.ms.System;

public class Roots4 {
    // @generated-members: plain members written from the callers
    public static boolean IsRunningOnWindows = false;
}
