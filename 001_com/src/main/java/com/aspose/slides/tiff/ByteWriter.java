/*
 * Holds the two int constants NONE and SET on a class that cannot be instantiated from outside.
 * Its static block caches this class's and Integer's Class objects, then passes a descriptor built
 * from them to the inherited register.
 */
package com.aspose.slides.tiff;

import com.aspose.slides.arrays.EnumBase;

final class ByteWriter extends EnumBase
{
	public static final int NONE = 0;
	public static final int SET = 1;
	static Class byteWriterClass;
	static Class integerClass;
	static
	{
		Class byteWriterClass = ByteWriter.byteWriterClass;
		if (byteWriterClass == null)
			byteWriterClass = ByteWriter.byteWriterClass = new ByteWriter[0].getClass().getComponentType();
		Class integerClass = ByteWriter.integerClass;
		if (integerClass == null)
			integerClass = ByteWriter.integerClass = new Integer[0].getClass().getComponentType();
		register(new ByteWriterDescriptor(byteWriterClass, integerClass));
	}

	private ByteWriter()
	{
		// Do nothing.
	}
}
