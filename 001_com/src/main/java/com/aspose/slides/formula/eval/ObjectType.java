/*
 * Operand type for time spans: parsing turns lexical text into a TimeSpan through
 * IntegerHelper.parseTimeSpan, compareValues orders two TimeSpan values by ticks, and
 * getReturnType reports TimeSpan.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.TimeSpan;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.formula.eval.ValueBase;
import com.aspose.slides.runtime.util.ClassUtil;

class ObjectType extends OperandBase
{
    static Class componentClass;
    ObjectType() { this.mode = 2; }

    int getMask()
    {
        return m_bitsC;
    }

    public int getGroup() { return 0; }

    public int getTypeCode() { return 17; }

    public TypeInfo getReturnType() { return ClassUtil.getTypeInfo(ObjectType.componentClass != null ? ObjectType.componentClass : (ObjectType.componentClass = new TimeSpan[0].getClass().getComponentType())); }

    public Object parseValue(String value, NameTable nameTable, ParseState parseState)
    {
        return parseWrapped(value, nameTable, parseState);
    }

    ValueBase parseWrapped(String value, NameTable nameTable, ParseState parseState)
    {
        return IntegerHelper.parseTimeSpan(lexicalValue(value));
    }

    int compareValues(Object op1, Object op2)
    {
        if (op1 instanceof TimeSpan && op2 instanceof TimeSpan)
        {

            // Operands are not unwrapped here; two TimeSpans are ordered by ticks and mapped to
            // -1, 0 or 1, and anything else yields 2.
            int result = TimeSpan.compare(((TimeSpan)op1).getTicks(), ((TimeSpan)op2).getTicks());
            if (result < 0) return -1;
            else if (result > 0) return 1;
            return 0;
        }

        return 2;
    }

    /**
     * These four members differ from the float and double types: false for array, reference and
     * lazy arguments, and kind 1 rather than 2.
     */
    public boolean isArrayArg() { return false; }

    public boolean isRefArg() { return false; }

    public boolean isLazy() { return false; }

    public int getKind() { return 1; }
}
