/*
 * Lists long bit flags for string comparison: five IGNORE_* flags in the low bits 1 through 16,
 * plus STRING_SORT, ORDINAL and ORDINAL_IGNORE_CASE as single high bits. Because each flag is its
 * own bit, flags can be OR-ed together and tested with &. When the class loads, the static block
 * registers it with long enum metadata and Long as its value type.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.EnumBase;

public final class CompareOptions extends EnumBase{

	public static final long NONE = (long) 0L;
	
    public static final long IGNORE_CASE = (long) 1L;
        
    public static final long IGNORE_NON_SPACE = (long) 2L;
        
    public static final long IGNORE_SYMBOLS = (long) 4L;
        
	public static final long IGNORE_KANA_TYPE = (long) 8L;
        
	public static final long IGNORE_WIDTH = (long) 16L;
        
	public static final long STRING_SORT = (long) 536870912L;
        
	public static final long ORDINAL = (long) 1073741824L;
        
	public static final long ORDINAL_IGNORE_CASE = (long) 268435456L;

	static Class<?> ownerType;
	
	static Class<?> longType;

	static 
	{
			Class<?> tmp = ownerType;
			if (tmp == null) 
				ownerType = tmp = CompareOptions[].class.getComponentType();			

			Class<?> tmp2 = longType;
			if (tmp2 == null) 
				longType = tmp2 = Long[].class.getComponentType();

			register(new LongEnumMetadata(tmp, tmp2));
	}
}
