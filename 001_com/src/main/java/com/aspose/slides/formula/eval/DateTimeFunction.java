/*
 * Date-and-time operand that, unlike DateFunction, leaves format handling to
 * IntegerHelper.parseDateTime instead of a fixed pattern. It shares the bitsC mask, kind 1 and the
 * cached DateTime return type with DateFunction. It reports itself as neither an array, reference
 * nor lazy argument.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.CloneableBase;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.runtime.util.ClassUtil;

class DateTimeFunction extends OperandBase
{
	static Class componentClass;

	DateTimeFunction()
	{
		argKind = 2;
	}

	int getMask()
	{
		return bitsC;
	}

	public int getGroup()
	{
		return 0;
	}

	public int getTypeId()
	{
		return 18;
	}

	/**
	 * Caches DateTime's class in componentClass on first use; the array-component lookup yields
	 * the same Class as DateTime.class.
	 */
	public TypeInfo getReturnType()
	{
		Class tmp = componentClass;
		if (tmp == null)
		{
			componentClass = new DateTime[0].getClass().getComponentType();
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
		return IntegerHelper.parseDateTime(getRawValue(text));
	}

	/**
	 * Orders two DateTime values by ticks and normalizes the result to -1, 0 or 1. A mismatched or
	 * null argument returns 2 rather than throwing.
	 */
	int compareValues(Object left, Object right)
	{
		if ((left instanceof DateTime && right instanceof DateTime))
		{
			int d = DateTime.compare(((DateTime) left).getTicks(), ((DateTime) right).getTicks());
			if (d < 0)
				return -1;
			else if (d > 0)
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
		return false;
	}

	public int getKind()
	{
		return 1;
	}
}
