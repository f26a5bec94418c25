/* Stand-in for com.aspose.email.ms.System.EnvironmentInfo (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class EnvironmentInfo
{
    public static int newLine;
}
