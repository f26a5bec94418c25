/*
 * Operand type for day-only dates: text is parsed by DateTime.parseExact with the pattern "---dd",
 * and two DateTime values are ordered by their ticks.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.formula.eval.ValueBase;
import com.aspose.slides.runtime.util.ClassUtil;

class GDayType extends OperandBase
{
    static Class gDayClass;
    GDayType() { this.mode = 2; }

    int getMask()
    {
        return m_bitsC;
    }

    public int getTypeCode() { return 24; }

    /**
     * The cached class is the component type of DateTime[], that is DateTime itself, stored in the
     * static field on first call.
     */
    public TypeInfo getReturnType() { return ClassUtil.getTypeInfo(GDayType.gDayClass != null ? GDayType.gDayClass : (GDayType.gDayClass = new DateTime[0].getClass().getComponentType())); }

    public Object parseValue(String value, NameTable nameTable, ParseState parseState)
    {
        return parseWrapped(value, nameTable, parseState);
    }

    ValueBase parseWrapped(String value, NameTable nameTable, ParseState parseState)
    {

        return DateTime.parseExact(lexicalValue(value), "---dd", null);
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

        // Unlike the numeric types, operands are not unwrapped first; anything other than two
        // DateTime instances yields 2.
        return 2;
    }
}
