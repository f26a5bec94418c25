package com.aspose.font2;

class StringHolder2 implements TextSource
{
	private String text;

	/**
	 * Gets or sets the text。
	 * 
	 * @return String Text
	 */
	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}
}
