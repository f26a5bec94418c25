/*
 * Holds one public settings list, created empty with each new instance.
 */
package com.aspose.font;

public final class FontHolder
{
	public ElementList2 settings = new ElementList2();
}
