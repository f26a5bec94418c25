/*
 * One sort key: a query resolved from a CompiledQuery or a query string, plus the comparator and
 * mode used to evaluate and compare its values. In mode 2 the query is evaluated as a number and
 * compared by DoubleComparator. In every other mode its raw result is used.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.impl.impl.system.system.system.globalization.impl.DoubleBox;

import java.util.Comparator;

class SortKey
{
    QueryNode query;
    Comparator comparator;
    int mode;

    /**
     * Any object that is neither a CompiledQuery nor a String makes this throw QueryException.
     */
    static QueryNode resolve(Object obj)
    {
        if (obj instanceof CompiledQuery)
            return ((CompiledQuery) obj).getQuery();
        else if (obj instanceof String)
            return new QueryParser().parse((String) obj);

        throw new QueryException("Invalid query object");
    }

    public SortKey(Object queryObject, Comparator comparator)
    {
        this.query = SortKey.resolve(queryObject);
        this.comparator = comparator;
        // A caller-supplied comparator always gets mode 1, so evaluate returns the raw query
        // result.
        this.mode = 1;
    }

    public SortKey(Object queryObject, int sortOrder, int caseSensitive, String locale, int sortType)
    {
        this.query = SortKey.resolve(queryObject);
        mode = sortType;

        // Every sortType other than 2 gets a StringComparator, which casts both values to String
        // when comparing.
        if (sortType == 2)
            this.comparator = new DoubleComparator(sortOrder);
        else
            comparator = new StringComparator(sortOrder, caseSensitive, locale);
    }

    public Object evaluate(NodeIterator it)
    {
        switch (mode)
        {
            case 2:
                // Numeric keys are boxed as Double for DoubleComparator.
                return DoubleBox.box(query.evaluateNumber(it));
            default:
                return query.evaluate(it);
        }
    }

    public int compareValues(Object left, Object right)
    {
        return comparator.compare(left, right);
    }
}
