/*
 * Operand type for year-only values: the text, after lexicalValue, is parsed with the exact
 * pattern "yyyy", and two DateTime results are ordered by comparing their ticks.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.formula.eval.ValueBase;
import com.aspose.slides.runtime.util.ClassUtil;

class GYearType extends OperandBase
{
    static Class gYearClass;
    GYearType() { this.mode = 2; }

    int getMask()
    {
        return m_bitsC;
    }

    public int getTypeCode() { return 22; }

    public TypeInfo getReturnType() { return ClassUtil.getTypeInfo(GYearType.gYearClass != null ? GYearType.gYearClass : (GYearType.gYearClass = new DateTime[0].getClass().getComponentType())); }

    public Object parseValue(String value, NameTable nameTable, ParseState parseState)
    {
        return parseWrapped(value, nameTable, parseState);
    }

    ValueBase parseWrapped(String value, NameTable nameTable, ParseState parseState)
    {

        return DateTime.parseExact(lexicalValue(value), "yyyy", null);
    }

    int compareValues(Object op1, Object op2)
    {
        if (op1 instanceof DateTime && op2 instanceof DateTime)
        {
            // Comparison uses ticks only; the raw compare result is then mapped to -1, 0 or 1,
            // whatever its magnitude.
            int result = DateTime.compare(((DateTime)op1).getTicks(), ((DateTime)op2).getTicks());
            if (result < 0) return -1;
            else if (result > 0) return 1;
            return 0;
        }

        // 2 means not comparable: at least one operand is not a DateTime, or is null.
        return 2;
    }
}
