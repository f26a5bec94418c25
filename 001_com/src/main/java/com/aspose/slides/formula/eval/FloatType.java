/*
 * Float-valued operand type: parseValue delegates to parseWrapped, which parses the lexical text
 * with IntegerHelper.parseFloat and boxes it through DpiUtil.box into a ValueBox, and
 * compareValues orders two Floats after unwrapping.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.formula.eval.FloatingPoint;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.formula.eval.ValueBase;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.runtime.util.ValueBox;
import com.aspose.slides.internal.internal.eval.eval.eval.util.internal.DpiUtil;

class FloatType extends OperandBase {
    int getMask() {
        return m_bitsC;
    }

    public int getTypeCode() {
        return 15;
    }

    FloatType() {
        this.mode = 2;
    }

    public boolean isArrayArg() {
        return true;
    }

    public boolean isRefArg() {
        return true;
    }

    public boolean isLazy() {
        return true;
    }

    public int getKind() {
        return 2;
    }

    public TypeInfo getReturnType() {
        return ClassUtil.getTypeInfo(float.class);
    }

    public Object parseValue(String value, NameTable nameTable, ParseState parseState) {
        return parseWrapped(value, nameTable, parseState);
    }

    ValueBase parseWrapped(String value, NameTable nameTable, ParseState parseState) {
        return new ValueBox<Float>(DpiUtil.box(IntegerHelper.parseFloat(lexicalValue(value))));
    }

    int compareValues(Object op1, Object op2) {
        op1 = unwrapValue(op1);
        op2 = unwrapValue(op2);

        if ((op1 instanceof Float) && (op2 instanceof Float)) {
            // Equality comes from FloatingPoint.areEqual and is tested before <, so any pair it
            // treats as equal returns 0 without the ordering test.
            if (FloatingPoint.areEqual((Float) op1, (Float) op2))
                return 0;
            if ((Float) op1 < (Float) op2)
                return -1;

            return 1;
        }

        // 2 marks operands that are not both Float after unwrapping; a Float compared with a
        // Double also lands here, since each instanceof test names Float only.
        return 2;
    }
}
