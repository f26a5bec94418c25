package com.aspose.font2;

/**
 * Value container
 */
class ValueHolder
{

	/**
	 * Value object
	 */
	private Object value;

	private int first;

	private int second;

	/**
	 * Gets or sets the value object。
	 * 
	 * 
	 * @return Object Value object
	 */
	public Object getValue()
	{
		return value;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

	public int getSecond()
	{
		return second;
	}

	public void setSecond(int arg)
	{
		second = arg;
	}

	public int getFirst()
	{
		return first;
	}

	public void setFirst(int arg)
	{
		first = arg;
	}
}
