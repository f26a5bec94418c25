/*
 * Describes a drawing layer by a non-blank name and a visibility flag, both fixed at construction.
 * Two layers are equal only when both are LayerImpl instances with the same name and visibility.
 * hashCode combines the same two fields, so equal layers hash alike. The static helpers compare
 * two layers through ObjectExtensions.equals.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.BooleanExtensions;
import com.aspose.ms.System.IEquatable;
import com.aspose.ms.System.ObjectExtensions;
import com.aspose.ms.System.SerializableAttribute;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;
import java.util.Objects;

@Deprecated
@SerializableAttribute
public final class LayerImpl
	implements IEquatable<Layer>, Cacheable, Layer, Serializable
{
	private static final long serialVersionUID = 1L;
	
	private final String mName;
	private final boolean mVisible;
	
	public LayerImpl(String name)
	{
		// A layer made from a name alone is visible.
		this(name, true);
	}

	public LayerImpl(String name, boolean visible)
	{
		super();

		if (StringExtensions.isNullOrEmpty(name))
		{
			throw new IllegalArgumentException(
					String.format("Not null and not empty string is expected for param %s.", "name"));
		}

		mName = name;
		mVisible = visible;
	}
	
	public static boolean isEqualTo(Layer lhs, Layer rhs)
	{
		return ObjectExtensions.equals(lhs, rhs);
	}
	
	public static boolean isNotEqualTo(Layer lhs, Layer rhs)
	{
		return !ObjectExtensions.equals(lhs, rhs);
	}
	
	@Override
	public final String getName()
	{
		return mName;
	}

	@Override
	public final boolean isVisible()
	{
		return mVisible;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		
		// Because getClass is compared, a different Layer implementation with identical values is
		// never equal to this one.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		
		LayerImpl layer = (LayerImpl) obj;
		return mVisible == layer.mVisible && Objects.equals(mName, layer.mName);
	}

	@Override
	public int hashCode()
	{
		// The constructor guarantees a non-null name, so its hash is taken directly; it is then
		// multiplied by 397 and XORed with the hash of the visibility flag.
		int hashCode = this.getName().hashCode();
		hashCode = (hashCode * 397) ^ BooleanExtensions.getHashCode(this.isVisible());
		return hashCode;
	}

	@Override
	public String toString()
	{
		// A layer named Walls prints "Walls (visible)" or "Walls (hidden)".
		return isVisible()
			? StringExtensions.format("{0} ({1})", getName(), (isVisible() ? "visible" : "hidden"))
			: StringExtensions.format("{0} (hidden)", getName());
	}
}
