/* Stand-in for com.aspose.email.ms.System.Environment (email library internal): the platform's line
   separator. */
package com.aspose.email.ms.System;

public final class Environment
{
    public static final String NEW_LINE = System.lineSeparator();
    public static final String newLine = NEW_LINE;

    private Environment()
    {
    }
}
