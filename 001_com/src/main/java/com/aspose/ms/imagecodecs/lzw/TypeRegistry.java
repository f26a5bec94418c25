/*
 * Declares two integer mode constants and, when the class loads, registers a StorageMode instance
 * with EnumBase.
 */
package com.aspose.ms.imagecodecs.lzw;

final class TypeRegistry extends com.aspose.slides.arrays.EnumBase
{
	public final static int MODE_DEFAULT = 0;
	public final static int MODE_DISK = 1;

	private TypeRegistry()
	{
	}

	static 
	{
		com.aspose.slides.arrays.EnumBase.register(new StorageMode(TypeRegistry.class, Integer.class));
	} 

}
