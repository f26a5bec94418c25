/*
 * When the class is initialized, registers an EmptyTagValues table, which defines no constants,
 * paired with this class and Integer.class.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

public final class EmptyTagTable extends EnumBase
{
	private EmptyTagTable()
	{
	}

	static Class ownerClass;

	static Class integerClass;
	static 
	{
		Class ownerClass = EmptyTagTable.ownerClass;
		if (ownerClass == null)
		{
			ownerClass = new EmptyTagTable[0].getClass().getComponentType();
			EmptyTagTable.ownerClass = ownerClass;
		}
		if (integerClass == null)
		{
			integerClass = new Integer[0].getClass().getComponentType();
		}
		EnumBase.register(new EmptyTagValues(ownerClass, integerClass));

	}

}
