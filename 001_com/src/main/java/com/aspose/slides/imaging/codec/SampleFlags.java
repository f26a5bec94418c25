/*
 * Declares int constants 1 to 4, named after their values, and when the class is initialized it
 * registers a SampleFlagsType descriptor with EnumBase. Since 3 equals 1 | 2, these values are not
 * independent bits.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.EnumBase;

public final class SampleFlags
{
    public static final int VALUE_1 = 1;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_2 = 2;

	static Class sampleClass;
	static Class integerClass;
	static
	{
		Class sampleClass = SampleFlags.sampleClass;
		if (sampleClass == null)
		{
			sampleClass = (SampleFlags[].class).getComponentType();
			SampleFlags.sampleClass = sampleClass;
		}
		Class integerClass = SampleFlags.integerClass;
		if (integerClass == null)
		{
			integerClass = (Integer[].class).getComponentType();
			SampleFlags.integerClass = integerClass;
		}
		EnumBase.register(new SampleFlagsType(sampleClass, integerClass));
	}
}
