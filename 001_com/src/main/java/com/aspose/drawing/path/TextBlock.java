package com.aspose.drawing.path;

import com.aspose.text.PathUtils;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.StringHelper;

/** 
 <p>A block of text; a marker prefix is stripped from the text and recorded in hasMarker.</p>
*/
public final class TextBlock
{
	RectangleF bounds;
	public boolean hasMarker;
	public String text;
	private int offset;

	public TextBlock(RectangleF bounds, String text)
	{
		// The block keeps its own rectangle; the argument's values are copied into it.
		this.bounds = RectangleF.Empty.copy();
		bounds.copyTo(this.bounds);
		// When the prefix test passes, the first character is dropped and hasMarker records that
		// it was there.
		if (PathUtils.isHashPrefixed(text))
		{
			this.hasMarker = true;
			this.text = StringHelper.substring(text, 1);
		}
		else
		{
			this.hasMarker = false;
			this.text = text;
		}
		this.offset = 0;
	}
}
