/*
 * Groups a FontProperties header with three records, all created with the instance.
 */
package com.aspose.font;

public final class FontData
{
	public FontProperties header = new FontProperties();
	FontMatrixValues offsets = new FontMatrixValues();
	OffsetRecord entry = new OffsetRecord();
	FontIndex table = new FontIndex();
}
