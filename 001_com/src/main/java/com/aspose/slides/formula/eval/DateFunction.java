/*
 * Date operand whose text must match "yyyy-MM-dd" exactly, parsed by DateTime.parseExact with a
 * null provider. Values are compared by ticks, and the return type is the DateTime class, cached
 * in a static field on the first call.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.CloneableBase;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.runtime.util.ClassUtil;

class DateFunction extends OperandBase
{
	static Class componentClass;

	DateFunction()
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
		return 20;
	}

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

		return DateTime.parseExact(getRawValue(text), "yyyy-MM-dd", null);
	}

	/**
	 * Clamps DateTime.compare of the two tick counts to -1, 0 or 1, so an earlier date against a
	 * later one gives -1. Any pair that is not two DateTime objects, such as one with null, yields
	 * 2, meaning not comparable.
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

		return 2;
	}

	public int getKind()
	{
		return 1;
	}
}
