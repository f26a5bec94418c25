/*
 * Makes random subset tags and puts them in front of font names, in the form that
 * SubsetFontFactory.splitSubsetName splits apart.
 */
package com.aspose.font2;

import java.util.Random;

class SubsetTags
{
	public static String prependTag(String name)
	{
		return generateTag() + name;
	}

	// Six random capital letters followed by '+'.
	public static String generateTag()
	{
		StringBuffer tag = new StringBuffer();

		for (int x = 0; x < 6; ++x)
		{
			// 65 is 'A', and nextDouble is below 1, so 65 + d * 26 truncates to a value from 65 to
			// 90, which is 'A' to 'Z'.
			tag.append((char) (65 + random.nextDouble() * 26));
		}

		tag.append("+");
		return tag.toString();
	}

	private static Random random;

	static
	{
		random = new Random();
	}
}
