/* Stand-in for com.aspose.email.ms.System.Environment (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class Environment
{
    public static int NEW_LINE;
    public static int newLine;
}
