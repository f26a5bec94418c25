/*
 * Declares a single callback that receives a FontBox of bounds.
 */
package com.aspose.font2;

public interface BoundsCallback
{
	 void handle(FontBox bounds);
}
