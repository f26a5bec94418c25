/*
 * Holds font naming strings and three DateTime values, each its own copy of DateTime.EMPTY;
 * applyTo passes secondary to the argument's cloneTo.
 */
package com.aspose.text;

import com.aspose.ms.System.DateTime;

public final class FontNameTable
{
	public String family;
	public String style;
	public String fullName;
	public String postScriptName;
	public DateTime primary = DateTime.EMPTY.copy();
	public DateTime secondary = DateTime.EMPTY.copy();
	public DateTime tertiary = DateTime.EMPTY.copy();

	public final void applyTo(DateTime obj)
	{
		obj.cloneTo(secondary);
	}
}
