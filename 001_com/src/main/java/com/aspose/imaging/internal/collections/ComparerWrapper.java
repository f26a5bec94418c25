package com.aspose.imaging.internal.collections;

import com.aspose.imaging.internal.comparison.EqualityComparer;
import com.aspose.imaging.internal.support.ArgumentException2;
import com.aspose.imaging.internal.support.ArgumentNullException2;

import java.util.Comparator;

/**
 * <p>Represents an adapter that makes a comparer for the specific type.</p>
 *
 */
public class ComparerWrapper implements EqualityComparer, Comparator
{

    private Comparator comparer;

    /**
     * <p>Initializes a new instance of the ComparerWrapper class for the
     * specified comparer.</p>
     *
     * @param comparer The comparer to use when comparing objects to determine
     * their relative sort order.
     */
    ComparerWrapper(Comparator comparer)
    {
        this.comparer = comparer;
    }

    /**
     * <p>Returns a value indicating the relative sort order of two comparable
     * objects.</p>
     *
     * @param obj1 An object to compare.
     * @param obj2 An object to compare.
     * @return Greater than zero if object1 is greater than object2, zero if
     * equal; otherwise, less than zero.
     */
    @Override
    public int compare(Object obj1, Object obj2)
    {
        // Identical references, including two nulls, compare equal. After that a lone null sorts
        // before any object, so the wrapped comparer never sees null.
        if (obj1 == obj2) return 0;
        if (obj1 == null) return -1;
        if (obj2 == null) return 1;

        // Without a wrapped comparer, obj1's natural ordering is used. A non-Comparable obj1
        // throws ArgumentException2.
        if (this.comparer != null)
            return this.comparer.compare(obj1, obj2);

        if (Comparable.class.isAssignableFrom(obj1.getClass()))
            return ((Comparable) obj1).compareTo(obj2);

        throw new ArgumentException2("Argument_ImplementIComparable");
    }

    /**
     * <p>Determines whether two Object instances are equal.</p>
     *
     * @param obj1 An object to compare.
     * @param obj2 An object to compare.
     * @return true, if the specified objects are equal; otherwise, false.
     */
    @Override
    public boolean isEqual(Object obj1, Object obj2)
    {
        // Equality follows the sort order, so it agrees with compare rather than with equals().
        return this.compare(obj1, obj2) == 0;
    }

    /**
     * <p>Returns a hash code.</p>
     *
     * @param obj Object.
     * @return A hash code for the current Object
     * @exception ArgumentNullException2 obj is null.
     */
    @Override
    public int getHashCode(Object obj)
    {
        // Unlike compare and isEqual, null is rejected here.
        if (obj == null)
        {
            throw new ArgumentNullException2("obj");
        }
        return obj.hashCode();
    }

    /**
     * <p>Gets the internal comparer delegate.</p>
     */
    public Comparator getComparer()
    {
        return this.comparer;
    }
}
