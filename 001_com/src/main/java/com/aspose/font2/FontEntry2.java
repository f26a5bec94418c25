package com.aspose.font2;

/**
 * Font entry at an index within a font collection
 */
public class FontEntry2 extends FontSpec
{
	private int index;

	public long getIndex()
	{
		return index;
	}

	public FontEntry2(int index, String name, CloneableBase source, long offset)
	{
		super(name, source, offset);
		this.index = index;
	}
}
