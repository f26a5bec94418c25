/* Stand-in for com.aspose.email.private_.diagnostics.Debug (email library internal): the debug
   assertion of the email code; like a Java assert it only checks when assertions are enabled (-ea). */
package com.aspose.email.private_.diagnostics;

public final class Debug
{
    private Debug()
    {
    }

    public static void assertTrue(boolean condition)
    {
        assert condition;
    }
}
