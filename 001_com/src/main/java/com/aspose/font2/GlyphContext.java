/*
 * State for one call, passed to GlyphOutline.validate, which reads its data, owner and flags
 * fields.
 */
package com.aspose.font2;

class GlyphContext 
{
	public Object userData;
	public Object data;
	public RowHandler rowHandler;
	public RowHandler cellHandler;
	public int flags;
	public SpanReader spanReader;
	public SpanWriter spanWriter;
	public GlyphSource owner;
	public ParseContext table;
	public FontBox sink;

}
