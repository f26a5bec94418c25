/*
 * Plain mutable rectangle made of four public int edges, with no checks between them.
 */
package com.aspose.font2;

public class Rect
{

	public int left;

	public int top;

	public int right;

	public int bottom;
}
