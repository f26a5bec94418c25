/*
 * Decimal operand: raw text goes through IntegerHelper.parseDecimal, values are ordered with
 * DecimalNumber.compare, and getReturnType caches DecimalNumber's class. It uses the bitsB mask,
 * group 12 and kind 2, and, unlike DateTimeFunction, reports itself as lazy.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.CloneableBase;
import com.aspose.slides.arrays.DecimalNumber;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.runtime.util.ClassUtil;

class DecimalFunction extends OperandBase
{
	static Class componentClass;

	DecimalFunction()
	{
		argKind = 2;
	}

	int getMask()
	{
		return bitsB;
	}

	public int getGroup()
	{
		return 12;
	}

	public int getTypeId()
	{
		return 14;
	}

	public TypeInfo getReturnType()
	{
		Class tmp = componentClass;
		if (tmp == null)
		{
			componentClass = new DecimalNumber[0].getClass().getComponentType();
			tmp = componentClass;
		}
		return ClassUtil.getTypeInfo(tmp);
	}

	public Object parseValue(String text, NameTable table, ParseState state)
	{
		return parseWrapped(text, table, state);
	}

	CloneableBase parseWrapped(String text, NameTable table, ParseState state)
	{
		return IntegerHelper.parseDecimal(getRawValue(text));
	}

	/**
	 * Normalizes DecimalNumber.compare to -1, 0 or 1, so 2.5 against 1 gives 1. If either argument
	 * is not a DecimalNumber, null included, it returns 2.
	 */
	int compareValues(Object left, Object right)
	{
		if ((left instanceof DecimalNumber && right instanceof DecimalNumber))
		{
			int r = DecimalNumber.compare((DecimalNumber) left, (DecimalNumber) right);
			if (r < 0)
				return -1;
			else if (r > 0)
				return 1;
			else
				return 0;
		}
		else
			return 2;
	}

	public boolean isArrayArg()
	{
		return false;
	}

	public boolean isRefArg()
	{
		return false;
	}

	public boolean isLazy()
	{
		return true;
	}

	public int getKind()
	{
		return 2;
	}
}
