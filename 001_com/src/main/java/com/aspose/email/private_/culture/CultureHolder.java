/*
 * Wraps a single CultureInfo for passing around. INVARIANT wraps CultureInfo.invariantCulture and
 * is built when the class loads.
 */
package com.aspose.email.private_.culture;

public class CultureHolder
{
    private CultureInfo culture;

    public CultureHolder(CultureInfo culture)
    {
        this.culture = culture;
    }

    public CultureInfo getCulture()
    {
        return culture;
    }

    public static CultureHolder INVARIANT = new CultureHolder(
            CultureInfo.invariantCulture);
}
