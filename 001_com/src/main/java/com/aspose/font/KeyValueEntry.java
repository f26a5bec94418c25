/*
 * Plain holder for a name, a value and an index.
 */
package com.aspose.font;

final class KeyValueEntry
{
	String name;
	Object value;
	int index;

}
