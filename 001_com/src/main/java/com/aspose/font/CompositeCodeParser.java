/*
 * Collects the text of one line that starts with token CC and ends at CR LF, CR or LF.
 * CompositesParser reads it through getName when it visits this node.
 */
package com.aspose.font;

import com.aspose.ms.System.Text.CodePageEncoding;

class CompositeCodeParser extends WrappingParser
{
	private String name;
	private StringBuilder buffer;

	public CompositeCodeParser(ShapeContext context, WrappingParser parent)
	{
		super(context, parent);
		startTokens = new byte[][] {CodePageEncoding.getASCII().getBytes("CC")};
		stopTokens = new byte[][] {CodePageEncoding.getASCII().getBytes("\r" + "\n"), CodePageEncoding.getASCII().getBytes("\r"), CodePageEncoding.getASCII().getBytes("\n")};
		super.setChildren(new BaseParser[] {});
	}

	public final String getName()
	{
		return name;
	}

	@Override
	public final void reset()
	{
		name = null;
		// buffer is created only here, so reset must precede onAdvance.
		buffer = new StringBuilder();
		super.reset();
	}

	@Override
	protected final void onAdvance(int current)
	{
		// Appends one ASCII char per input byte.
		buffer.append(CodePageEncoding.getASCII().getString(new byte[] {input[current]}));
		super.onAdvance(current);
	}

	@Override
	public final void visit(Object value)
	{
		super.visit(value);
	}

	@Override
	protected final void finish()
	{
		// Until finish runs, name stays null, so getName returns null.
		name = buffer.toString();
		super.finish();
	}
}
