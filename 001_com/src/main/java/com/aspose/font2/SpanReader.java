/*
 * Callback interface that receives a row, a length and a data object and returns an int.
 */
package com.aspose.font2;

public interface SpanReader
{
	int readSpan(int row, int length, Object data);
}
