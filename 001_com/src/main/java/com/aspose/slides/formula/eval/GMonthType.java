/*
 * Operand type for month-only values: the lexical text is parsed by DateTime.parseExact with the
 * pattern "--MM--", and comparison orders two DateTime values by their ticks.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.formula.eval.ValueBase;
import com.aspose.slides.runtime.util.ClassUtil;

class GMonthType extends OperandBase
{
    static Class gMonthClass;
    GMonthType() { this.mode = 2; }

    int getMask()
    {
        return m_bitsC;
    }

    public int getTypeCode() { return 25; }

    public TypeInfo getReturnType() { return ClassUtil.getTypeInfo(GMonthType.gMonthClass != null ? GMonthType.gMonthClass : (GMonthType.gMonthClass = new DateTime[0].getClass().getComponentType())); }

    public Object parseValue(String value, NameTable nameTable, ParseState parseState)
    {
        return parseWrapped(value, nameTable, parseState);
    }

    ValueBase parseWrapped(String value, NameTable nameTable, ParseState parseState)
    {

        // The DateTime is returned as the ValueBase itself, with no ValueBox around it as the
        // numeric types use.
        return DateTime.parseExact(lexicalValue(value), "--MM--", null);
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

        // 2 is returned when either operand is not a DateTime; operands are not unwrapped before
        // this test.
        return 2;
    }
}
