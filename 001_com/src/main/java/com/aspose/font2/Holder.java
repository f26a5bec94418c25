package com.aspose.font2;

/**
 * Operands stack holder
 */
class Holder
{

	/**
	 * Operands stack
	 */
	private OperandStack2 value;

	/**
	 * Gets the operands。
	 * 
	 * @return OperandStack2 Operands
	 */
	public OperandStack2 getValue()
	{
		return value;
	}

	public Holder()
	{
		value = new OperandStack2();
	}
}
