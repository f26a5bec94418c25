/*
 * Callback that receives two short arrays.
 */
package com.aspose.font2;

public interface ShortArrayCallback
{
	void invoke(short[] shorts1, short[] shorts2);
}
