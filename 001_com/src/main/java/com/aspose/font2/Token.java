/*
 * Plain holder for one parsed entry: its text key, its value and an integer kind code set by
 * whichever parser filled it.
 */
package com.aspose.font2;

class Token
{
	private String text;

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		this.text = value;
	}
	private Object value;

	public Object getValue()
	{
		return value;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}
	private int kind;

	public int getKind()
	{
		return kind;
	}

	public void setKind(int value)
	{
		this.kind = value;
	}
}
