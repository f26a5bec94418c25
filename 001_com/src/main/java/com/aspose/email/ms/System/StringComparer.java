/*
 * Culture-aware string comparison with an optional ignore-case mode. compare, equals and
 * getHashCode all use one CompareInfo taken from the culture and the same options value.
 */
package com.aspose.email.ms.System;

import com.aspose.email.private_.culture.CompareInfo;
import com.aspose.email.private_.culture.CultureInfo;

public final class StringComparer extends StringComparerBase
{

	private boolean ignoreCase;
	private CompareInfo collator;
	public StringComparer(CultureInfo cul, boolean ignoreCase)
	{
		this.collator = cul.getDateFormatInfo();
		this.ignoreCase = ignoreCase;
	}

	@Override
	public int compare(String x, String y)
	{
		int options = 0;
		if (ignoreCase)
		{
			// ignore-case compare option
			options = 1;
		}
		return collator.compare(x, y, options);
	}

	@Override
	public boolean equals(String x, String y)
	{
		if (this.compare(x, y) == 0)
		{
			return true;
		}
		return false;
	}

	@Override
	public int getHashCode(String obj)
	{
		if (obj == null)
		{
			throw new IllegalArgumentException("");
		}
		int options = 0;
		if (ignoreCase)
		{
			// ignore-case compare option
			options = 1;
		}
		// The hash comes from the sort key built with the same options that compare uses, so
		// hashing follows the same case rule as equality. A null string is rejected above, before
		// any key is built.
		return collator.getSortKey(obj, options).hashCode();
	}
}
