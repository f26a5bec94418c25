/*
 * Holds four public long edges: left, top, right and bottom.
 */
package com.aspose.font2;

class FontBox
{
	public long left;
	

	public long top;
	

	public long right;
	

	public long bottom;
	
}
