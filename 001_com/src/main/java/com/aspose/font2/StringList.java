/*
 * ArrayList of strings; addString and stringAt forward to add and get.
 */
package com.aspose.font2;

import java.util.ArrayList;

class StringList extends ArrayList<String>
{
	public void addString(String str)
	{
		super.add(str);
	}
	public String stringAt(int index)
	{
		return super.get(index);
	}
}
