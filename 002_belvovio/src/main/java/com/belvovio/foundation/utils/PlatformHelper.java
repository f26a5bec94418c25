/*
 * Reads the operating-system platform id once, when the class is first loaded, and caches whether
 * it is Unix-like or Windows. Ids outside both sets leave both flags false, and the getters only
 * return these cached values.
 */
package com.belvovio.foundation.utils;

import com.aspose.ms.System.Environment;

public class PlatformHelper
{
    public static boolean mLinux;
    public static boolean mWindows;

    static
    {
        int platform = Environment.get_OSVersion().get_Platform();
        // 4, 6 and 128 are Unix-like platform ids, 0 to 3 are Windows ones
        mLinux = platform == 4 || platform == 6 || platform == 128;
        mWindows = platform == 0 || platform == 1 || platform == 2 || platform == 3;
    }

    private PlatformHelper()
    {
    }

    public static boolean isLinux()
    {
        return mLinux;
    }

    public static boolean isWindows()
    {
        return mWindows;
    }
}
