/*
 * Adapts object-based equality and ordering to string-typed abstract methods. compare, isEqual and
 * getHashCode(Object) cast their arguments to String and forward them to compareStrings,
 * equalsStrings and getHashCode(String), which subclasses implement. The invariant-culture getters
 * and getComparer build a new comparer on every call. The current-culture and ordinal getters
 * return shared instances, created once when the class is initialized. The current-culture ones
 * are built from whatever getCurrentCulture returned at that moment.
 */
package com.aspose.imaging.internal.support;

import com.aspose.imaging.internal.collections.EqualityComparer;
import com.aspose.imaging.internal.globalization.CultureInfo;

import java.util.Comparator;

/**
 * Compares two strings by culture and options.
 */
public abstract class CultureStringComparer implements EqualityComparer, Comparator
{
    protected CultureStringComparer()
    {
    }

    public static CultureStringComparer getInvariantComparer()
    {
        // Each call returns a new instance, unlike the shared current-culture and ordinal
        // comparers returned by the getters below.
        return new CultureAwareComparer(CultureInfo.getInvariantCulture(), false);
    }


    public static CultureStringComparer getInvariantIgnoreCaseComparer()
    {
        return new CultureAwareComparer(CultureInfo.getInvariantCulture(), true);
    }

    public static CultureStringComparer getCultureComparer()
    {
        return CURRENT_CULTURE;
    }

    public static CultureStringComparer getCultureIgnoreCaseComparer()
    {
        return CURRENT_CULTURE_IGNORE_CASE;
    }

    public static CultureStringComparer getOrdinalComparer()
    {
        return ORDINAL;
    }

    public static CultureStringComparer getOrdinalIgnoreCaseComparer()
    {
        return ORDINAL_IGNORE_CASE;
    }

    /**
     * Get string comparer for the specific culture
     *
     * @param culture         to perform comparison operation
     * @param caseInsensitive set true to be case insensitive or false case sensitive
     * @return new instance of the StringComparer
     */
    public static CultureStringComparer getComparer(CultureInfo culture, boolean caseInsensitive)
    {
        if (culture == null)
        {
            // A null culture is rejected here, before any comparer is built.
            throw new ArgumentNullException2("culture");
        }

        return new CultureAwareComparer(culture, caseInsensitive);
    }

    static CultureStringComparer CURRENT_CULTURE_IGNORE_CASE =
            new CultureAwareComparer(CultureInfo.getCurrentCulture(), true);

    static CultureStringComparer CURRENT_CULTURE = new CultureAwareComparer(CultureInfo.getCurrentCulture(), false);

    static CultureStringComparer ORDINAL_IGNORE_CASE = new OrdinalStringComparer(true);

    static CultureStringComparer ORDINAL = new OrdinalStringComparer(false);

    public abstract int compareStrings(String first, String second);

    public abstract boolean equalsStrings(String first, String second);

    public abstract int getHashCode(String value);

    @Override
    public int compare(Object first, Object second)
    {
        // A non-String argument fails with ClassCastException, while null passes the cast and is
        // left to the subclass to handle.
        return this.compareStrings((String)first, (String)second);
    }

    @Override
    public int getHashCode(Object value)
    {
        return this.getHashCode((String)value);
    }

    @Override
    public boolean isEqual(Object first, Object second)
    {
        return this.equalsStrings((String)first, (String)second);
    }
}
