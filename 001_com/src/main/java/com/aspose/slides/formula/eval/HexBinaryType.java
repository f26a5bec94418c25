package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.formula.eval.ValueBase;
import com.aspose.slides.runtime.util.ClassUtil;

class HexBinaryType extends OperandBase
{

    static Class byteArrayClass;

    HexBinaryType() { this.mode = 2; }

    int getMask()
    {
        // Uses m_bitsD, while the other operand types here use m_bitsC.
        return m_bitsD;
    }

    // Number of bytes encoded by a hex string; an odd trailing digit counts as one byte.
    int lengthOf(String value)
    {
        return (value.length() / 2) + (value.length() % 2);
    }

    public int getTypeCode() { return 26; }

    public int getGroup() { return 12; }

    /**
     * byteArrayClass caches byte[] on the first call.
     */
    public TypeInfo getReturnType() { return ClassUtil.getTypeInfo(HexBinaryType.byteArrayClass != null ? HexBinaryType.byteArrayClass : (HexBinaryType.byteArrayClass = new byte[0].getClass())); }

    public Object parseValue(String value, NameTable nameTable, ParseState parseState)
    {
        return IntegerHelper.parseHexBinary(lexicalValue(value));
    }

    ValueBase parseWrapped(String value, NameTable nameTable, ParseState parseState)
    {
        // parseValue checks the hex text and returns its bytes as a byte[], never a String, so the
        // checked hex text itself is wrapped.
        parseValue(value, nameTable, parseState);
        return new StringResult(lexicalValue(value));
    }
}
