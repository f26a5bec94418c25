/*
 * Integer seek origins (begin, current, end), registered with EnumBase once when the class loads.
 */
package com.aspose.slides.streams;

import com.aspose.slides.arrays.EnumBase;

public final class StreamSeekOrigins extends EnumBase
{
	public final static int ORIGIN_BEGIN = 0;
	public final static int ORIGIN_CURRENT = 1;
	public final static int ORIGIN_END = 2;
	static
	{
		Class clazzInt = (new StreamSeekOrigins[0]).getClass().getComponentType();
		Class clazzInteger = (new Integer[0]).getClass().getComponentType();
		// Registers the StreamSeekOrigins and Integer class objects.
		EnumBase.register(new StreamSeekOriginsInfo(clazzInt, clazzInteger));
	}
}
