/*
 * Callback that receives an OutlineProcessor to act on.
 */
package com.aspose.font2;

public interface NodeCallback
{
	void invoke(OutlineProcessor processor);
}
