/*
 * Operand type for year-and-month values: parseValue and parseWrapped both parse lexical text with
 * DateTime.parseExact and the pattern "yyyy-MM", and compareValues orders two DateTime values by
 * ticks, returning -1, 0 or 1.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.formula.eval.ValueBase;
import com.aspose.slides.runtime.util.ClassUtil;

class GYearMonthType extends OperandBase
{
    static Class gYearMonthClass;
    GYearMonthType() { this.mode = 2; }

    int getMask()
    {
        return m_bitsC;
    }

    public int getTypeCode() { return 21; }

    /**
     * The class cached here is DateTime, taken as the component type of an empty DateTime[] and
     * kept in a static field after the first call.
     */
    public TypeInfo getReturnType() { return ClassUtil.getTypeInfo(GYearMonthType.gYearMonthClass != null ? GYearMonthType.gYearMonthClass : (GYearMonthType.gYearMonthClass = new DateTime[0].getClass().getComponentType())); }

    public Object parseValue(String value, NameTable nameTable, ParseState parseState)
    {
        return parseWrapped(value, nameTable, parseState);
    }

    ValueBase parseWrapped(String value, NameTable nameTable, ParseState parseState)
    {

        return DateTime.parseExact(lexicalValue(value), "yyyy-MM", null);
    }

    int compareValues(Object op1, Object op2)
    {
        if (op1 instanceof DateTime && op2 instanceof DateTime)
        {
            int result = DateTime.compare(((DateTime)op1).getTicks(), ((DateTime)op2).getTicks());
            if (result < 0) return -1;
            else if (result > 0) return 1;
            return 0;
        }

        // Mismatched or non-DateTime operands give 2.
        return 2;
    }
}
