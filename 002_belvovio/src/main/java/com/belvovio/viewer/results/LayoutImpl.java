/*
 * Describes a drawing layout by a non-blank name and a width and height in units, all fixed at
 * construction. Equality compares the three fields exactly, and hashCode mixes the name hash with
 * float hashes of the two sizes. The static helpers compare two layouts through
 * ObjectExtensions.equals.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.IEquatable;
import com.aspose.ms.System.ObjectExtensions;
import com.aspose.ms.System.SerializableAttribute;
import com.aspose.ms.System.SingleExtensions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;
import java.util.Objects;

@Deprecated
@SerializableAttribute
public final class LayoutImpl
	implements IEquatable<Layout>, Cacheable, Layout, Serializable
{
	private static final long serialVersionUID = 1L;
	
	private final String mName;
	private final double mWidth;
	private final double mHeight;
	
	/**
	 * Width and height are stored without checks, so zero, negative or NaN sizes are accepted.
	 */
	public LayoutImpl(String name, double width, double height)
	{
		super();
		
		if (StringExtensions.isNullOrEmpty(name)) 
		{
            throw new IllegalArgumentException(
            		String.format("Not null and not empty string is expected for param %s.", "name"));
        }

		mName = name;
		mWidth = width;
		mHeight = height;
	}
	
	public static boolean isEqualTo(Layout lhs, Layout rhs)
	{
		return ObjectExtensions.equals(lhs, rhs);
	}
	
	public static boolean isNotEqualTo(Layout lhs, Layout rhs)
	{
		return !ObjectExtensions.equals(lhs, rhs);
	}
	
	@Override
	public final String getName()
	{
		return mName;
	}

	@Override
	public final double getWidth()
	{
		return mWidth;
	}

	@Override
	public final double getHeight()
	{
		return mHeight;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		
		// Because getClass is compared, another Layout implementation with the same values is
		// never equal to this one.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		
		LayoutImpl layout = (LayoutImpl) obj;
		// Unlike ==, Double.compare treats NaN as equal to NaN and treats 0.0 as different from
		// -0.0.
		return Double.compare(layout.mWidth, mWidth) == 0
			&& Double.compare(layout.mHeight, mHeight) == 0
			&& Objects.equals(mName, layout.mName);
	}

	@Override
	public int hashCode()
	{
		int hashCode = getName() != null ? getName().hashCode() : 0;
		// Sizes are narrowed to float before hashing. Two widths that differ only beyond float
		// precision therefore hash alike, which is allowed because equal layouts still always
		// produce equal hashes.
		hashCode = (hashCode * 397) ^ SingleExtensions.getHashCode((float)this.getWidth());
		hashCode = (hashCode * 397) ^ SingleExtensions.getHashCode ((float)this.getHeight());
		return hashCode;
	}

	@Override
	public String toString()
	{
		// Prints the name, then width x height followed by px.
		return StringExtensions.format("{0} {1}x{2}px", getName(), getWidth(), getHeight());
	}

}
