/*
 * Boolean operand: parseValue and parseWrapped both return the raw text parsed by
 * IntegerHelper.parseBoolean inside a ValueBox. Unlike OperandBase, it reports itself as a
 * reference argument and uses the bitsA mask. Its group is 12 only when
 * RuntimeFlags.USE_GENERIC_TYPES is set, and 0 otherwise.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.CloneableBase;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.runtime.util.ValueBox;

class BooleanFunction extends OperandBase
{
	BooleanFunction()
	{
		argKind = 2;
	}

	int getMask()
	{
		return bitsA;
	}

	public int getGroup()
	{
		if (RuntimeFlags.USE_GENERIC_TYPES)
			return 12;

		return 0;
	}

	public int getTypeId()
	{
		return 13;
	}

	public TypeInfo getReturnType()
	{
		return ClassUtil.getTypeInfo(boolean.class);
	}

	public Object parseValue(String text, NameTable table, ParseState state)
	{
		return parseWrapped(text, table, state);
	}

	CloneableBase parseWrapped(String text, NameTable table, ParseState state)
	{
		return new ValueBox<>(IntegerHelper.parseBoolean(getRawValue(text)));
	}

	public boolean isArrayArg()
	{
		return false;
	}

	public boolean isRefArg()
	{
		return true;
	}

	public boolean isLazy()
	{
		return false;
	}

	public int getKind()
	{
		return 2;
	}
}
