package com.belvovio.foundation.localization;

import java.util.Locale;

/// <summary>
///     Provides strings for specified locale
/// </summary>
public interface ILocalizationManager {
    /// <summary>
    ///     Gets the string for specified name and default locale
    /// </summary>
    /// <param name="name">Name of string</param>
    /// <returns>String value</returns>
    String getString(String name);

    /// <summary>
    ///     Gets the string for specified name and locale
    /// </summary>
    /// <param name="name">Name of string</param>
    /// <param name="locale">Locale code</param>
    /// <returns>String value</returns>
    String getString(String name, Locale locale);
}
