/*
 * Byte operand that parses raw text with IntegerHelper.parseByte, boxes it through ByteCache and
 * wraps it in a ValueBox, which compareValues unwraps again before comparing.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.CloneableBase;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.runtime.util.ValueBox;
import com.aspose.slides.support.support.common.common.common.lang.support.ByteCache;

class ByteFunction extends ComparableFunction
{
	public int getTypeId()
	{
		return 46;
	}

	public TypeInfo getReturnType()
	{
		return ClassUtil.getTypeInfo(byte.class);
	}

	public Object parseValue(String text, NameTable table, ParseState state)
	{
		return parseWrapped(text, table, state);
	}

	CloneableBase parseWrapped(String text, NameTable table, ParseState state)
	{
		return new ValueBox<>(ByteCache.box(IntegerHelper.parseByte(getRawValue(text))));
	}

	/**
	 * Returns -1, 0 or 1 for two Byte values after unwrapping, so 5 against 7 gives -1. If either
	 * side is not a Byte, null included, it returns 2, the same not-comparable result OperandBase
	 * gives by default.
	 */
	int compareValues(Object left, Object right)
	{
		left = unwrapValue(left);
		right = unwrapValue(right);

		if (left instanceof Byte && right instanceof Byte)
		{
			if (ObjectHelper.objectEquals ((Byte)left, (Byte)right))
				return 0;
			else if (((Byte) left).byteValue() < ((Byte) right).byteValue())
				return -1;
			else
				return 1;

		}
		else
			return 2;
	}
}
