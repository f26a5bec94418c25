/*
 * Three integer tags, name, integer and real, whose display names ValueKindNames registers in the
 * static block.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

@SuppressWarnings("unused")
final class ValueKind extends EnumBase
{
	public final static int NAME = 0;
	public final static int INT = 1;
	public final static int REAL = 2;
	
	private ValueKind()
	{
		
	}
	
	static 
	{
		register(new ValueKindNames(ValueKind.class, Integer.class));
	}
}
