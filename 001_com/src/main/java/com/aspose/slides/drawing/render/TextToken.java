/*
 * Holds one piece of text with its box, position index and tab state. Fields start at zero, empty
 * or false, and positioned turns true only through setPosition.
 */
package com.aspose.slides.drawing.render;

class TextToken
{
	float x;
	float y;
	float width;
	float height;
	String text;

	int position;
	boolean tabbed;
	boolean positioned;

	final GraphicsRenderer owner;
	
	TextToken(GraphicsRenderer owner)
	{
		this.owner = owner;
		x = 0;
		y = 0;
		width = 0;
		height = 0;
		text = "";
		position = 0;
		tabbed = false;
		positioned = false;
	}
	
	public void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
		positioned = true;
	}

	public String toString()
	{
		return "(" + x + ", " + y + ", " + width + ", " + height
			+ "), pos=" + position + ", text=[" + text
			+ "], tabbed=" + tabbed;
	}
}
