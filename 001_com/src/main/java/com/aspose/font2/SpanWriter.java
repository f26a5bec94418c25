/*
 * Callback interface that receives a row, a length and a data object and returns nothing.
 */
package com.aspose.font2;

public interface SpanWriter
{
	void writeSpan(int row, int length, Object data);
}
