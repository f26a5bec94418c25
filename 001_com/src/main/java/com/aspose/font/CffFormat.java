/*
 * Names this format "CFF".
 */
package com.aspose.font;

/** @hide */
public final class CffFormat extends NamedItem
{
	@Override
	public final String getName()
	{
		return "CFF";
	}
}
