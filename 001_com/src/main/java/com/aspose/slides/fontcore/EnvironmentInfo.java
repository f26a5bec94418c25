/*
 * Static helpers for the running environment: loading bundled resources, classifying the platform,
 * finding the Windows font folder, resolving full paths and switching the current thread's
 * culture. Every culture change sets both the culture and the UI culture. useNewZealandCulture and
 * restoreSystemCulture work as a pair, the latter returning to the culture captured when the class
 * was initialized.
 */
package com.aspose.slides.fontcore;

import com.aspose.slides.core.ResourceHolder;
import com.aspose.slides.arrays.SystemEnvironment;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.streams.FileUtils;
import com.aspose.slides.streams.PathUtils;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.arrays.system.threading.ManagedThread;

public class EnvironmentInfo
{
    private static final CultureInfo systemCulture;
    private static final CultureInfo newZealandCulture;
    static Class componentClass = null;

    static
    {
        // Captured once, from whichever thread first initializes the class, so later restores go
        // back to that thread's culture rather than to the current thread's own starting culture.
        systemCulture = ManagedThread.getCurrent().getCulture();
        newZealandCulture = new CultureInfo("en-nz");
    }

    private EnvironmentInfo()
    {
    }

    public static Stream loadResource(String name)
    {
        // The class is found once, from an empty array's component type, which is ResourceHolder,
        // and reused by every later load.
        if (componentClass == null)
        {
            ResourceHolder[] holders = new ResourceHolder[0];
            componentClass = holders.getClass().getComponentType();
        }
        return ResourceHolder.load(componentClass, name);
    }

    public static Stream unsupportedLoad(String name)
    {
        throw new UnsupportedOperationException();
    }

    public static int detectPlatform()
    {
        int platformId = SystemEnvironment.getOperatingSystem().getPlatformId();
        // Ids 0 to 3 give 0, ids 4, 6 and 128 give 1, and anything else gives 2; for example, id 5
        // returns 2.
        if (platformId == 2 || platformId == 0 || platformId == 1 || platformId == 3)
        {
            return 0;
        }
        platformId = SystemEnvironment.getOperatingSystem().getPlatformId();
        return platformId != 4 && platformId != 6 && platformId != 128 ? 2 : 1;
    }

    public static String getWindowsFontDir()
    {
        try
        {
            String winDir = SystemEnvironment.getEnvironmentVariable("WINDIR");
            return PathUtils.combine(winDir, "Fonts");
        }
        catch (java.lang.SecurityException e)
        {
            return "";
        }
    }

    public static int getPointerSize()
    {
        return SystemEnvironment.getZeroInt();
    }

    public static void setCulture(String name)
    {
        CultureInfo updated = new CultureInfo(name);
        ManagedThread.getCurrent().setCulture(updated);
        ManagedThread.getCurrent().setUICulture(updated);
    }

    public static String getCultureName()
    {
        return ManagedThread.getCurrent().getCulture().getName();
    }

    public static void useNewZealandCulture()
    {
        ManagedThread.getCurrent().setCulture(newZealandCulture);
        ManagedThread.getCurrent().setUICulture(newZealandCulture);
    }

    public static void restoreSystemCulture()
    {
        ManagedThread.getCurrent().setCulture(systemCulture);
        ManagedThread.getCurrent().setUICulture(systemCulture);
    }

    public static String resolveName(String path)
    {
        return FileUtils.getFullPath(path);
    }
}
