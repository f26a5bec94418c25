/* Stand-in for com.aspose.email.ms.System.EnvironmentInfo (email library internal): the platform's
   line separator under the name RtfCodec uses. */
package com.aspose.email.ms.System;

public final class EnvironmentInfo
{
    public static final String newLine = Environment.NEW_LINE;

    private EnvironmentInfo()
    {
    }
}
