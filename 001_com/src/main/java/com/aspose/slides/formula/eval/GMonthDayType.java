/*
 * Operand type for month-and-day values: parseWrapped reads lexical text with the exact pattern
 * "--MM-dd", parseValue returns the same result, and compareValues orders two DateTime values by
 * ticks.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.formula.eval.ValueBase;
import com.aspose.slides.runtime.util.ClassUtil;

class GMonthDayType extends OperandBase
{
    static Class gMonthDayClass;
    GMonthDayType() { this.mode = 2; }

    int getMask()
    {
        return m_bitsC;
    }

    public int getTypeCode() { return 23; }

    public TypeInfo getReturnType() { return ClassUtil.getTypeInfo(GMonthDayType.gMonthDayClass != null ? GMonthDayType.gMonthDayClass : (GMonthDayType.gMonthDayClass = new DateTime[0].getClass().getComponentType())); }

    public Object parseValue(String value, NameTable nameTable, ParseState parseState)
    {
        return parseWrapped(value, nameTable, parseState);
    }

    ValueBase parseWrapped(String value, NameTable nameTable, ParseState parseState)
    {

        return DateTime.parseExact(lexicalValue(value), "--MM-dd", null);
    }

    int compareValues(Object op1, Object op2)
    {
        if (op1 instanceof DateTime && op2 instanceof DateTime)
        {
            // The result of DateTime.compare is mapped to exactly -1, 0 or 1, so callers can test
            // those values directly.
            int result = DateTime.compare(((DateTime)op1).getTicks(), ((DateTime)op2).getTicks());
            if (result < 0) return -1;
            else if (result > 0) return 1;
            return 0;
        }

        // Any pair that is not two DateTime instances, including null, returns 2.
        return 2;
    }
}
