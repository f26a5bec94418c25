/*
 * Double-valued operand type: parseValue and parseWrapped both turn lexical text into a boxed
 * Double, and compareValues orders two such values after unwrapping them.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.formula.eval.FloatingPoint;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.formula.eval.ValueBase;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.runtime.util.ValueBox;
import com.aspose.slides.internal.internal.eval.eval.eval.util.internal.DoubleBox;

class DoubleType extends OperandBase
{
    int getMask()
    {
        return m_bitsC;
    }

    DoubleType() { this.mode = 2; }

    public boolean isArrayArg() { return true; }

    public boolean isRefArg() { return true; }

    public boolean isLazy() { return true; }

    public int getKind() { return 2; }

    public int getTypeCode() { return 16; }

    public TypeInfo getReturnType() { return ClassUtil.getTypeInfo(double.class); }

    public Object parseValue(String value, NameTable nameTable, ParseState parseState)
    {
        return parseWrapped(value, nameTable, parseState);
    }

    ValueBase parseWrapped(String value, NameTable nameTable, ParseState parseState)
    {
        return new ValueBox<Double>(DoubleBox.box(IntegerHelper.parseDouble(lexicalValue(value))));
    }

    int compareValues(Object op1, Object op2)
    {
        op1 = unwrapValue(op1);
        op2 = unwrapValue(op2);

        if ((op1 instanceof Double) && (op2 instanceof Double))
        {
            // Equality is decided by FloatingPoint.areEqual, not by ==, and is checked first; only
            // values it finds unequal reach the < test.
            if (FloatingPoint.areEqual((Double) op1, (Double) op2))
                return 0;
            if ((Double) op1 < (Double) op2)
                return -1;

            return 1;
        }

        // 2 is the result when either operand, after unwrapping, is not a Double, for example a
        // Float or a String; it is distinct from -1, 0 and 1.
        return 2;
    }
}
