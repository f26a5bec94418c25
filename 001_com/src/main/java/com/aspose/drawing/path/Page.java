package com.aspose.drawing.path;

import com.aspose.ms.System.Drawing.SizeF;

/** 
 <p>Root node representing a single page containing paths, images, and text.</p>
*/
public final class Page extends GroupElement
{
	public SizeF pageSize;
	public int pageIndex;
	public boolean hasBorder;

	/** 
	 <p>Initializes a page with given width and height.</p>
	*/
	public Page(float width, float height)
	{
		// The public constructor always starts at page index 0.
		this(new SizeF(width, height), 0);
	}

	private Page(SizeF pageSize, int pageIndex)
	{
		this.pageSize = SizeF.Empty.copy();
		this.pageIndex = 0;
		this.hasBorder = false;
		pageSize.copyTo(this.pageSize);
		this.pageIndex = 0;
	}

	@Override
	public final void accept(Visitor visitor)
	{
		// visitPageEnd gets no page argument, unlike the canvas and path end calls.
		visitor.visitPageStart(this);
		super.accept(visitor);
		visitor.visitPageEnd();
	}
}
