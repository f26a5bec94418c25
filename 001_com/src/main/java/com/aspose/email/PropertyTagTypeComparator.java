package com.aspose.email;

import java.util.Comparator;

class PropertyTagTypeComparator implements Comparator
{
	public static Comparator getTypeComparator()
	{
		return new PropertyTagTypeComparator();
	}

	/**
	 Compares only the upper 16 bits of the tags; tags with equal upper bits compare as equal.
	*/
	public int compareTypes(Long tag1, Long tag2)
	{
		long type1 = (tag1 & 0xFFFF0000L) >> 16;
		long type2 = (tag2 & 0xFFFF0000L) >> 16;

		if (type1 > type2)
		{
			return 1;
		}
		else if (type1 < type2)
		{
			return -1;
		}
		else // type1 == type2
		{
			return 0;
		}
	}

	@Override
	public int compare(Object x, Object y)
	{
		return compareTypes((Long)x, (Long)y);
	}
}
