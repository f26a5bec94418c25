/*
 * Holds one int, set by FontTableWriter.writeFontData from computeLimit.
 */
package com.aspose.font;

final class OffsetRecord
{
	int offset;
}
