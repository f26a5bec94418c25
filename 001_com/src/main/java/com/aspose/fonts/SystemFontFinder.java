/*
 * Finds fonts among the files of the system font folders through one shared instance. The
 * constructor picks a default folder for the detected platform. The first lookup scans the folders
 * and builds a FontCatalog, which later lookups reuse until setFolders clears it. Folders, the
 * initialized flag and the catalog are guarded by lock; catalog and fallbackFont are volatile so
 * they can be read without it. When the catalog has no font at all, findAny falls back to a font
 * read from a bundled resource.
 */
package com.aspose.fonts;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.CheckedException;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.collections.ArrayList2;
import com.aspose.ms.System.collections.Dictionary2;
import com.aspose.ms.System.collections.GenericCollection;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.reflection.TypeInfo;
import com.aspose.text.FloatUtil;
import com.aspose.imaging.support.EnvironmentHelper;

public final class SystemFontFinder extends FontFinder {
    private static final String[] linuxFontFolders =
    {
        "/usr/share/fonts",
        "/usr/local/share/fonts",
        "/usr/X11R6/lib/X11/fonts"
    };

    private final Object lock = new Object();
    private String[] folders;
    /**
     * Passed to scanFolder as its subfolder flag; setFolders sets it to true.
     */
    private boolean initialized;
    private volatile ColorTable fallbackFont;
    private volatile FontCatalog catalog;
    private static final SystemFontFinder instance = new SystemFontFinder();

    private SystemFontFinder() {
        try {
            setFolders(new String[] { getDefaultFontFolder() }, true);
        }
        catch (CheckedException ex) {
        }
    }

    public static String getDefaultFontFolder() {
        switch (EnvironmentHelper.detectPlatform()) {
            case 0:
                return EnvironmentHelper.getWindowsFontsDirectory();
            
            case 1:
                // The first of these folders that exists is used; if none exists, the result is an
                // empty string.
                for (String folder : SystemFontFinder.linuxFontFolders) {
                    if (NumberParser.directoryExists(folder)) {
                        return folder;
                    }
                }
                
                return "";
            
            case 2:
                return "/Library/Fonts";
            
            default:
                throw new InvalidEnumerationException("Unknown operating system.");
        }
    }

    private void setFolders(String[] fontFolders, boolean scanSubfolders) {
        if (fontFolders == null) {
            throw new ArgumentNullException2("fontsFolders");
        }
        
        // Clearing catalog under the lock makes the next lookup rebuild it from the new folders.
        synchronized (lock) {
            folders = fontFolders;
            initialized = true;
            catalog = null;
        }
    }

    @Override
    public final ColorTable findByFamily(String family, int style) {
        return getCatalog().findFont(family, style);
    }

    @Override
    public final ColorTable findByStyle(int style) {
        return getCatalog().findTimesNewRoman(style);
    }
    
    @Override
    public final ColorTable findAny() {
        ColorTable result;
        
        if ((result = getCatalog().findAnyFont()) != null)
            return result;
        
        return getFallbackFont();
    }

    private FontCatalog getCatalog() {
        FontCatalog result = catalog;
        if (result == null) {
            // Double-checked initialization: the volatile read skips the lock once the catalog is
            // built. loadCatalog takes the lock again while it is already held, which Java's
            // reentrant monitors allow.
            synchronized (lock) {
                result = catalog;
                if (result == null) {
                    catalog = result = loadCatalog();
                }
            }
        }
        
        return result;
    }

    /**
     Font as last resort.
     */
    private ColorTable getFallbackFont() {
        if (fallbackFont == null) {
            synchronized (lock) {
                if (fallbackFont == null) {
                    fallbackFont = loadFallbackFont();
                }
            }
        }
        
        return fallbackFont;
    }

    private FontCatalog loadCatalog() {
        String[] folders;
        boolean init;
        
        synchronized (lock) {
            // The clone keeps later changes to the array passed to setFolders out of this scan.
            folders = this.folders.clone();
            init = initialized;
        }
        
        // Keyed by path, so a file reached twice through overlapping folders is listed once.
        Dictionary2 files = NumberParser.createDictionary();
        
        for (String folder : folders) {
            if (FloatUtil.hasValue(folder)) {
                scanFolder(folder, init, files);
            }
        }
        
        ArrayList2 fileFonts = new ArrayList2();
        
        // Every file found becomes a source, whatever its extension; FontCatalog skips any source
        // whose reading throws a CheckedException.
        for (String file : (GenericCollection<String>) files.getKeys()) {
            fileFonts.addItem(new FileFontSource(file));
        }
        
        return new FontCatalog(NumberParser.castArray(ManagedArray.unwrap(fileFonts.toArray(TypeInfo.fromClass(FontSource.class))), FontSource[].class));
    }

    private static ColorTable loadFallbackFont() {
        try {
            BaseStream resource = EnvironmentHelper.loadResource("/Aspose/Resources/GenBasR.ttf");
            
            try {
                // The stream is read fully and is disposed in finally, even when parsing throws.
                byte[] data = FloatUtil.readAllBytes(resource);
                return (new FontReader()).readFontData(data, null);
            }
            finally {
                if (resource != null) {
                    resource.dispose();
                }
            }
           
        }
        catch (CheckedException ex) {
            // A CheckedException is rethrown unchecked, so findAny fails instead of returning
            // null.
            throw new RuntimeException(ex);
        }

    }

    private static void scanFolder(String folderPath, boolean scanSubfolders, Dictionary2 files) {
        try {
            if (folderPath == null) {
                throw new ArgumentNullException2("path");
            }
            
            // A CheckedException in one folder stops that folder's listing and its subfolders, but
            // files already added stay and the scan of other folders goes on.
            for (String file : NumberParser.listFiles(folderPath, "*.*")) {
                files.set_Item(file, file);
            }
            
            if (scanSubfolders) {
                // Each subfolder is scanned with recursion always on, so the whole tree below it
                // is visited.
                for (String folder : NumberParser.listDirectories(folderPath)) {
                    scanFolder(folder, true, files);
                }
            }
        }
        
        catch (CheckedException ex) {
        }
        
    }

    public static SystemFontFinder getInstance() {
        return instance;
    }

}
