/* Stand-in for com.aspose.email.private_.locale.Invariant (email library internal, not in the first commit). */
package com.aspose.email.private_.locale;

public class Invariant
{
    public static int LOCALE;
}
