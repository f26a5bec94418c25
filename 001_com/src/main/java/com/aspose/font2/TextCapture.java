/*
 * Parser node that starts at "CC" and ends at a CRLF, CR or LF, with no children. reset clears the
 * text and creates the buffer, so it must run before appendByte. Each appended byte is decoded on
 * its own and added to the buffer. finish copies the buffer into text, so text stays null until
 * then.
 */
package com.aspose.font2;

class TextCapture extends FontFileParser
{
	private String text;
	public String getText()
	{
		return this.text;
	}
	public void setText(String value)
	{
		this.text = value;
	}	
	private StringBuffer buffer;
	public TextCapture(StreamState streamState, FontFileParser parser)
	{
		super(streamState, parser);
		startMarkers = new byte[][]{com.aspose.slides.arrays.system.text.RoundingMode.getDefault().getBytes("CC")};
		endMarkers = new byte[][]{com.aspose.slides.arrays.system.text.RoundingMode.getDefault().getBytes("\r\n"), com.aspose.slides.arrays.system.text.RoundingMode.getDefault().getBytes("\r"), com.aspose.slides.arrays.system.text.RoundingMode.getDefault().getBytes("\n")};
		super.setChildren(new Node2[]{});
	}

	public void reset()
	{
		this.text = null;
		this.buffer = new StringBuffer();
		super.reset();
	}

	protected void appendByte(int index)
	{
		// Only the single byte at index is converted, using RoundingMode.getDefault(), which is
		// also used for the markers.
		this.buffer.append(com.aspose.slides.arrays.system.text.RoundingMode.getDefault().getString(new byte[]{source[index]}));
		super.appendByte(index);
	}

	public void accept(Object node)
	{
		super.accept(node);
	}

	protected void finish()
	{
		this.text = buffer.toString();
		super.finish();
	}
}
