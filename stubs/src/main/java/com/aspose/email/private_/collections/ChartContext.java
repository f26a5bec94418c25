/* Stand-in for com.aspose.email.private_.collections.ChartContext (email library internal): the
   hashtable's bucket count: the smallest prime not below the requested size. */
package com.aspose.email.private_.collections;

public final class ChartContext
{
    private ChartContext()
    {
    }

    public static int getPrime(int min)
    {
        for (int candidate = Math.max(min, 2) | 1; candidate < Integer.MAX_VALUE; candidate += 2)
        {
            if (isPrime(candidate))
                return candidate;
        }
        return min;
    }

    private static boolean isPrime(int n)
    {
        if (n < 2)
            return false;
        if (n % 2 == 0)
            return n == 2;
        for (int d = 3; (long) d * d <= n; d += 2)
        {
            if (n % d == 0)
                return false;
        }
        return true;
    }
}
