/*
 * Pairs a base cache key with the PDF pattern made for it, so patterns can be looked up and
 * reused. Hashing and equality use only the wrapped key, never the pattern.
 */
package com.aspose.slides.pdf.shading;

import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.ObjectHelper;

class PatternCacheKey
{
	/**
	 * Base cache key.
	 */
	private CacheKeyBase key;
	
	/**
	 * Pattern to use in PDF.
	 */
	private Pattern2 pattern;
	
	public PatternCacheKey(CacheKeyBase key, Pattern2 pattern)
	{
		this.key = key;
		this.pattern = pattern;
	}
	
	public Pattern2 getPattern()
	{
		return pattern;
	}
	
	public CacheKeyBase getKey()
	{
		return key;
	}
	
	@Override
	public int hashCode()
	{
		return key.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		// A bare CacheKeyBase is compared directly with the wrapped key, so a lookup can pass the
		// key alone without building a wrapper.
		CacheKeyBase keyObj = (CacheKeyBase)ClassUtil.safeCast(obj, CacheKeyBase.class);
		if (!ObjectHelper.referenceEquals(null, keyObj))
		{
			return getKey().equals(keyObj);
		}
		else
		{
			PatternCacheKey kObj = (PatternCacheKey)ClassUtil.safeCast(obj, PatternCacheKey.class);
			if (!ObjectHelper.referenceEquals(null, kObj))
			{
				return getKey().equals(kObj.getKey());
			}
		}
		// Any other type, and null, is unequal.
		return false;
	}
}
