/*
 * Holds the tokens, tab widths, pending tab and total width of one text line for a
 * GraphicsRenderer. toString prints each tab width after its index, for example "0-12.0 1-30.5".
 */
package com.aspose.slides.drawing.render;

import java.util.ArrayList;
import java.util.List;

class TextLine
{
	List<TextToken> segments;
	List<Float> tabWidths;
	TextToken pendingTab;
	float width;
	
	final GraphicsRenderer owner;
	
	TextLine(GraphicsRenderer owner)
	{
		this.owner = owner;
		
		segments = new ArrayList<TextToken>();
		tabWidths = new ArrayList<Float>();
		pendingTab = null;
		width = 0;
	}
	
	public String toString()
	{
		String ret = "line: width=" + width + " tabs widthes: ";
		for (int i = 0; i < tabWidths.size(); i++)
			ret += i + "-" + tabWidths.get(i) + " ";
		return ret;
	}
}
