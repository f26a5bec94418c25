/*
 * Registers named bit flags for a FlagEnum, each value a distinct power of two from 0x1 to 0x4000,
 * through addValue calls made in the constructor.
 */
package com.aspose.slides.arrays;

final class AttributeTargets extends FlagEnum
{
	AttributeTargets(Class enumType, Class underlyingType)
	{
		super(enumType, underlyingType);
		addValue("Assembly", 0x1L);
		addValue("Module", 0x2L);
		addValue("Class", 0x4L);
		addValue("Struct", 0x8L);
		addValue("Enum", 0x10L);
		addValue("Constructor", 0x20L);
		addValue("Method", 0x40L);
		addValue("Property", 0x80L);
		addValue("Field", 0x100L);
		addValue("Event", 0x200L);
		addValue("Interface", 0x400L);
		addValue("Parameter", 0x800L);
		addValue("Delegate", 0x1000L);
		addValue("ReturnValue", 0x2000L);
		addValue("GenericParameter", 0x4000L);
		// All is 0x7fff, the OR of all fifteen single-bit flags above.
		addValue("All", 0x7fffL);
	}
}
