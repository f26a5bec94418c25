/*
 * Wraps a glyph name as a Value, with a shared ".notdef" instance; equality and hashing both
 * follow the name, so renaming an instance held in a hash-based collection changes its hash.
 */
package com.aspose.font2;

import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.StringHelper;

public class ChartGroup extends Value
{
	private String name;

	public static ChartGroup NOTDEF = new ChartGroup(".notdef");

	public ChartGroup(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		return name;
	}

	public boolean equals(Object o)
	{
		ChartGroup g = (ChartGroup)ClassUtil.safeCast(o, ChartGroup.class);
		return (g != null) && StringHelper.equalsString(name, g.name);
	}

	public int hashCode()
	{
		return name.hashCode();
	}
}
