/*
 * Defines three shared EnumBase instances with values 0, 1 and 2, then registers the class with
 * EnumBase once they exist.
 */
package com.aspose.email;

final class IntEnumValue extends EnumBase
{
	public static final IntEnumValue Zero;
	public static final IntEnumValue One;
	public static final IntEnumValue Two;
	
	static
	{
		Zero = new IntEnumValue(0);
        One = new IntEnumValue(1);
        Two = new IntEnumValue(2);

		registerType(IntEnumValue.class);
	}

	protected IntEnumValue(){}

	protected IntEnumValue(int value)
	{
		super(value);
	}
}
