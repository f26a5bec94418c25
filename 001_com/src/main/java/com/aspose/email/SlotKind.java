/*
 * Enum-style type with four constants valued 0 to 3; the static block registers the class with the
 * Enum base.
 */
package com.aspose.email;

final class SlotKind extends com.aspose.email.Enum
{
	public static final SlotKind ZERO = new SlotKind(0);
	public static final SlotKind ONE = new SlotKind(1);
	public static final SlotKind TWO = new SlotKind(2);
	public static final SlotKind THREE = new SlotKind(3);

	static
	{
		register(SlotKind.class);
	}

    protected SlotKind() {
    }

    protected SlotKind(int value) {
        super(value);
    } 

}
