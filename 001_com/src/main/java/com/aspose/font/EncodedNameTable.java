/*
 * Holds an EncodedName array and a Hashtable2 as public fields.
 */
package com.aspose.font;

import com.aspose.ms.System.Collections.Hashtable2;

final class EncodedNameTable
{
	public EncodedName[] names;
	public Hashtable2 encoding;
}
