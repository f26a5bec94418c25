/*
 * Wraps environment queries: loading bundled resources, classifying the host platform, and
 * locating the Windows fonts directory. A static initializer sets up the current culture context
 * once, when the class is first used.
 */
package com.aspose.imaging.support;

import com.aspose.text.ResourceLoader;
import com.aspose.ms.System.Globalization.CultureInfo;
import com.aspose.ms.System.SystemInfo;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.PathUtil;
import com.aspose.ms.System.threading.CultureContext;

public final class EnvironmentHelper
{
    private static final int Win32NT = 2;
    private static final int Win32S = 0;
    private static final int Win32Windows = 1;
    private static final int WinCE = 3;
    private static final int Unix = 4;
    private static final int MacOSX = 6;
    private static final int MonoUnix = 128;
    static
    {
        CultureContext.getCurrent().initialize();
        new CultureInfo("en-nz");
    }

    public static BaseStream loadResource(String name)
    {
        return ResourceLoader.load(ResourceLoader.class, name);
    }

    /**
     * Returns 0 for Windows platforms, 1 for Unix-like platforms and 2 for anything else.
     */
    public static int detectPlatform()
    {
        // Platform ids 0 to 3 map to 0, ids 4, 6 and 128 map to 1, and every other id maps to 2;
        // e.g. id 6 yields 1.
        int id = SystemInfo.getPlatform().id;
        if (id == Win32NT || id == Win32S || id == Win32Windows || id == WinCE)
        {
            return 0;
        }
        id = SystemInfo.getPlatform().id;
        if (id != Unix && id != MacOSX && id != MonoUnix)
        {
            return 2;
        }
        return 1;
    }

    public static String getWindowsFontsDirectory()
    {
        try
        {
            return PathUtil.combine(SystemInfo.getEnvironmentVariable("WINDIR"), "Fonts");
        }
        catch (SecurityException ignored)
        {
        }
        return "";
    }
}
