/*
 * Holds one format-2 sub-header's four fields as plain value data. copy and copyTo duplicate all
 * four fields, equals compares them field by field, and clone, Clone and CloneTo forward to the
 * same copying.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.runtime.util.ChartComponent;

public class SubHeader extends ChartComponent
{
	public int firstCode;
	public int entryCount;
	/**
	 * A signed 16-bit delta that CmapFormat2 adds to nonzero glyph values, wrapped to 16 bits.
	 */
	public short idDelta;
	/**
	 * A byte offset counted from this field's own position in the file, which CmapFormat2 relies
	 * on when it computes entry positions.
	 */
	public int idRangeOffset;

	public SubHeader()
	{
	}

	// copying

	public void copyTo(SubHeader target)
	{
		target.firstCode = firstCode;
		target.entryCount = entryCount;
		target.idDelta = idDelta;
		target.idRangeOffset = idRangeOffset;
	}

	public SubHeader copy()
	{
		SubHeader clone = new SubHeader();
		copyTo(clone);
		return clone;
	}

	public Object clone()
	{
		return copy();
	}

	// equality

	private boolean matches(SubHeader other)
	{
		return other.firstCode == firstCode && other.entryCount == entryCount &&
			   other.idDelta == idDelta && other.idRangeOffset == idRangeOffset;
	}

	// Overrides

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof SubHeader))
		{
			return false;
		}
		return matches((SubHeader) obj);
	}

	// overloaded operators

	public static boolean areEqual(SubHeader x, SubHeader y)
	{
		// Throws NullPointerException when x is null; a null y gives false.
		return x.equals(y);
	}

	public Object Clone()
	{
		return copy();
	}

	public void CloneTo(Object obj)
	{
		// Throws ClassCastException when obj is not a SubHeader.
		copyTo((SubHeader) obj);
	}
}
