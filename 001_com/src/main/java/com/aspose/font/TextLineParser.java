/*
 * Reads one line of input up to CR LF, CR or LF and keeps its bytes as ASCII text, which getText
 * returns once the line finishes.
 */
package com.aspose.font;

import com.aspose.ms.System.Text.CodePageEncoding;

class TextLineParser extends WrappingParser
{
	private String text;
	private StringBuilder buffer;

	public TextLineParser(ShapeContext context, WrappingParser parent)
	{
		super(context, parent);
		// With transparent set and no start tokens, line starts come only from matchPrefix below.
		transparent = true;
		startTokens = new byte[0][];
		stopTokens = new byte[][] {CodePageEncoding.getASCII().getBytes("\r" + "\n"), CodePageEncoding.getASCII().getBytes("\r"), CodePageEncoding.getASCII().getBytes("\n")};
		buffer = new StringBuilder();
	}

	public final String getText()
	{
		return text;
	}

	@Override
	public final void reset()
	{
		text = null;
		buffer = new StringBuilder();
		super.reset();
	}

	// Any position starts a line, with an empty start token.
	@Override
	protected final boolean matchPrefix(int offset, byte[][] token, int[] length)
	{
		// The offset itself is reported as the match length.
		length[0] = offset;
		token[0] = new byte[0];
		return true;
	}

	@Override
	protected final void onAdvance(int offset)
	{
		// Each byte is decoded on its own, giving one char per input byte.
		buffer.append(CodePageEncoding.getASCII().getString(new byte[] {input[offset]}));
		super.onAdvance(offset);
	}

	@Override
	protected final void finish()
	{
		// text stays null until finish, and reset clears it again.
		text = buffer.toString();
		super.finish();
	}
}
