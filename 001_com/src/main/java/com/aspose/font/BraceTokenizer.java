/*
 * Collects the ASCII text that BaseParser walks over between a "{" start token and a "}" stop
 * token. onAdvance adds one character per step to a buffer, finish turns the buffer into the text
 * that getText returns, and reset clears both so the tokenizer can be reused.
 */
package com.aspose.font;

import com.aspose.ms.System.encoding.CodePageEncoding;

class BraceTokenizer extends BaseParser
{
	private String text;
	private StringBuilder buffer;

	public BraceTokenizer(BaseParser parent, byte[] source)
	{
		super(parent, source);
		// Greedy matching, together with the single start and stop tokens, is handled by
		// BaseParser.
		greedy = true;
                startTokens = new byte[1][];
                startTokens[0] = CodePageEncoding.getASCII().getBytes("{");
                stopTokens = new byte[1][];
                stopTokens[0] = CodePageEncoding.getASCII().getBytes("}");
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

	@Override
	protected final void onAdvance(int steps)
	{
		// Converts the byte at input[steps] to one ASCII character, so text builds up one byte per
		// advance.
		buffer.append(CodePageEncoding.getASCII().getString(new byte[] { input[steps] }));
		super.onAdvance(steps);
	}

	@Override
	protected final void finish()
	{
		text = buffer.toString();
		super.finish();
	}
}
