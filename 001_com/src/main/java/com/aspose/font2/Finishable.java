/*
 * Declares a single no-argument, no-result finish method for implementers.
 */
package com.aspose.font2;

public interface Finishable
{
	void finish();
}
