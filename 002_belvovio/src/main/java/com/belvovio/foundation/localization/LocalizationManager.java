package com.belvovio.foundation.localization;

import com.aspose.ms.System.IO.File;
import com.aspose.ms.System.IO.FileStream;
import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.IO.Stream;
import com.aspose.ms.System.Reflection.Assembly;
import com.aspose.ms.System.StringExtensions;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/// <summary>
///     Provides string values from different locales
/// </summary>
public class LocalizationManager implements ILocalizationManager {
    /**
     * The first lock guards creating the shared map. The second guards every read and write of it,
     * because HashMap is not thread-safe.
     */
    private static final Object LoadedStringSetsInitLock = new Object();
    private static final Object LoadedStringSetsAccessLock = new Object();
    private final String _initialBaseName;
    private final Assembly _assembly;
    private final Locale _defaultCulture = new Locale("en", "US");
    private String _localesPath;
    private Locale _cultureInfo;
    /**
     * Shared by all instances and keyed by base name, locales path and locale display name, so
     * managers with different base names or paths keep separate entries per locale.
     */
    private volatile static Map<String, LocalizedStringSet> _loadedStringSets;

    public LocalizationManager(String baseName, Assembly assembly) {
        _initialBaseName = baseName;
        _assembly = assembly;
    }

    public LocalizationManager(String baseName, Assembly assembly, String localesPath, Locale cultureInfo) {
        this(baseName, assembly);
        _localesPath = localesPath;
        _cultureInfo = cultureInfo;
    }

    /**
     * Double-checked creation. The field is volatile so other threads see the finished map and not
     * a partly built one.
     */
    private static Map<String, LocalizedStringSet> getLoadedStringSets() {
        if (_loadedStringSets == null) {
            synchronized (LoadedStringSetsInitLock) {
                if (_loadedStringSets == null) {
                    _loadedStringSets = new HashMap<>();
                }
            }
        }
        return _loadedStringSets;
    }

    /// <summary>
    ///     Gets the string for specified name and culture
    /// </summary>
    @Override
    public final String getString(String name) {
        // Falls back to en-US only when no string set exists for the configured culture. A missing
        // key throws from LocalizedStringSet.getString and is not retried.
        String localizedString = null;
        if (_cultureInfo != null) {
            localizedString = getString(name, _cultureInfo);
        }
        return localizedString != null ? localizedString : getString(name, _defaultCulture);
    }

    /// <summary>
    ///     Gets the string for specified name and culture
    /// </summary>
    @Override
    public final String getString(String name, Locale locale) {
        LocalizedStringSet resourceSet = getResourceSet(locale);
        if (resourceSet == null) {
            return null;
        }

        return resourceSet.getString(name);
    }

    /// <summary>
    ///     Gets string set for culture
    /// </summary>
    /// <param name="culture">The culture info</param>
    /// <returns>Localized string set</returns>
    protected final LocalizedStringSet getResourceSet(Locale culture) {
        LocalizedStringSet resourceSet = null;
        // check precached sets to avoid multiple reading of the same file
        String cultureName = _initialBaseName + "|" + _localesPath + "|" + culture.getDisplayName(Locale.ENGLISH);
        boolean isSetLoaded;
        synchronized (LoadedStringSetsAccessLock) {
            isSetLoaded = getLoadedStringSets().containsKey(cultureName);
        }
        // The check and the read take the lock separately. Two threads may both miss and load the
        // same set, and the later put replaces the earlier one.
        if (isSetLoaded) // locale string set is loaded, just return it
        {
            synchronized (LoadedStringSetsAccessLock) {
                resourceSet = getLoadedStringSets().get(cultureName);
            }
        } else // locale string set is not loaded, load it and cache
        {
            // A custom file in _localesPath wins over the embedded resource for the same culture.
            if (_localesPath != null) // get resource set from custom localized strings file first
            {
                resourceSet = getResourceSetFromFile(culture);
            }

            if (resourceSet == null) // if it is null, get resource set from internal assembly resources
            {
                resourceSet = getResourceSetFromResourceFile(culture);
            }

            // A null result is not cached, so a missing culture is searched for again on every
            // call.
            if (resourceSet != null) // resource set found, cache and return it
            {
                synchronized (LoadedStringSetsAccessLock) {
                    getLoadedStringSets().put(cultureName, resourceSet);
                }
            }
        }

        return resourceSet;
    }

    /// <summary>
    ///     Returns path to localized strings file for specified culture
    /// </summary>
    /// <param name="culture">The culture info</param>
    /// <returns>File path</returns>
    protected final String getFilePath(Locale culture) {
        // For example, "LocalizedStrings-English (United States).xml" inside _localesPath.
        String fileName = StringExtensions.format("LocalizedStrings-{0}.xml", culture.getDisplayName(Locale.ENGLISH));
        return Path.combine(_localesPath, fileName);
    }

    /// <summary>
    ///     Returns resource file name  for specified culture
    /// </summary>
    /// <param name="culture">The culture info</param>
    /// <returns>Resource name</returns>
    protected final String getResourceFileName(Locale culture) {
        // For example, "{base}.LocalizedStrings-English (United States).xml" in the assembly
        // resources.
        return StringExtensions.format("{0}.LocalizedStrings-{1}.xml", _initialBaseName, culture.getDisplayName(Locale.ENGLISH));
    }

    private LocalizedStringSet getResourceSetFromFile(Locale culture) {
        String filePath = getFilePath(culture);
        if (!File.exists(filePath)) {
            return null;
        }

        // 3 is the "open" file mode
        FileStream fileStream = new FileStream(filePath, 3);
        // The stream is disposed even when parsing throws.
        try {
            return new LocalizedStringSet(fileStream);
        } finally {
            fileStream.dispose();
        }
    }

    /**
     * Returns null when the assembly has no resource with that name.
     */
    private LocalizedStringSet getResourceSetFromResourceFile(Locale culture) {
        String resourceName = getResourceFileName(culture);
        Stream stream = _assembly.getManifestResourceStream(resourceName);
        try {
            if (stream == null) {
                return null;
            }

            return new LocalizedStringSet(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

}
