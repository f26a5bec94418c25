/*
 * Callback that receives a short value and two long values.
 */
package com.aspose.font2;

public interface ShortLongCallback
{
	void invoke(short value, long first, long second);
}
