/*
 * Holds an EntryList2 of PointTransform entries, created empty per instance.
 */
package com.aspose.font;

final class EntryCollection
{
	EntryList2 entries = new EntryList2();

	public EntryCollection()
	{
	}
}
