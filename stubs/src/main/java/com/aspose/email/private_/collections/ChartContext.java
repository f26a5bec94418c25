/* Stand-in for com.aspose.email.private_.collections.ChartContext (email library internal, not in the first commit). */
package com.aspose.email.private_.collections;

public class ChartContext
{
    public static int getPrime(int p0)
    {
        return 0;
    }
}
