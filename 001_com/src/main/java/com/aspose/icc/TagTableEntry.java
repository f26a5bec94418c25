/*
 * Holds one tag table entry: the tag signature as an int, plus its offset and size as longs.
 * copyTo, copy, clone and Clone make field-by-field copies, and equals compares all three fields.
 * toString shows the signature by its TagSignature name.
 */
package com.aspose.icc;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.TextBuffer;

/**
 * * Represents an entry in the tag table of an ICC profile. Each tag table
 * entry provides information regarding a tag's signature, size, offset, etc.
 * 
*/
class TagTableEntry extends com.aspose.ms.lang.Struct
{
    public int tagSignature;
    public long offset;
    public long size;

    public TagTableEntry()
    {
    }

    @Override
    public String toString() 
    {
        TextBuffer toStringHelper = new TextBuffer();
        // Enum.getName maps the int signature to a TagSignature constant. For values that two
        // names share, such as BlueColorantTag and BlueMatrixColumnTag, the single value stands
        // for both names.
        TextBuffer.format(toStringHelper, "[TagSignature={0};", new Object[]{com.aspose.ms.System.Enum.getName(TagSignature.class, tagSignature)});
        TextBuffer.format(toStringHelper, " Offset={0};", new Object[]{offset});
        TextBuffer.format(toStringHelper, " Size={0}]", new Object[]{size});
        return toStringHelper.toString();
    }

	public final void copyTo(TagTableEntry names)
	{
		names.tagSignature = this.tagSignature;
		names.offset = this.offset;
		names.size = this.size;

	}

	public final TagTableEntry copy()
	{
		TagTableEntry names = new TagTableEntry();
		this.copyTo(names);
		return names;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	/**
	 * Null and objects of other types compare unequal; otherwise all three fields must match.
	 */
	@Override
	public boolean equals(Object obj)
	{
	
	if (NumberParser.referenceEquals(null, obj))
		return false;
	if (NumberParser.referenceEquals(this, obj))
		return true;
	if (!(obj instanceof TagTableEntry))
		return false;

	TagTableEntry names = (TagTableEntry)obj;
	return (names.tagSignature == this.tagSignature && names.offset == this.offset && names.size == this.size);

	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		this.copyTo((TagTableEntry)obj);
	}
}
