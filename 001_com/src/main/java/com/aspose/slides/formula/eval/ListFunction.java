/*
 * List operand: parseValue wraps the raw text in an ObjectArrayValue, and parseWrapped puts that
 * into a ListResult. getReturnType reports ResultObject and caches its class on the first call.
 * The cast in parseWrapped relies on parseValue returning an ObjectArrayValue.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.CloneableBase;
import com.aspose.slides.arrays.ResultObject;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.runtime.util.ClassUtil;

class ListFunction extends BaseFunction
{
	static Class componentClass;

	public int getGroup()
	{
		return 0;
	}

	public int getTypeId()
	{
		return 28;
	}

	public TypeInfo getReturnType()
	{
		Class tmp = componentClass;
		if (tmp == null)
		{
			Class comp = new ResultObject[0].getClass().getComponentType();
			componentClass = comp;
			tmp = comp;
		}
		return ClassUtil.getTypeInfo(tmp);
	}

	public Object parseValue(String text, NameTable table, ParseState state)
	{
		return new ObjectArrayValue(getRawValue(text));
	}

	CloneableBase parseWrapped(String text, NameTable table, ParseState state)
	{
		return new ListResult((ObjectArrayValue) parseValue(text, table, state));
	}
}
