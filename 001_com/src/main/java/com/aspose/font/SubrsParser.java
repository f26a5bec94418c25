/*
 * Collects the Tokens reported by its binary and put children into the context of a
 * FontContextHolder created per run. It handles a section opened by "array" and closed by one of
 * the def-style keywords.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.CodePageEncoding;

class SubrsParser extends WrappingParser
{

	private FontContextHolder holder;

	public SubrsParser(ShapeContext context, WrappingParser parent)
	{
		super(context, parent);
		// Being transparent, it stops on the first byte of its closing keyword, so its parent
		// examines that keyword too.
		transparent = true;
		startTokens = new byte[][] { CodePageEncoding.getASCII().getBytes("array") };
		stopTokens = new byte[][] { CodePageEncoding.getASCII().getBytes("def"), CodePageEncoding.getASCII().getBytes("readonly def"), CodePageEncoding.getASCII().getBytes("ND\r"), CodePageEncoding.getASCII().getBytes("ND\n"), CodePageEncoding.getASCII().getBytes("|-\r"), CodePageEncoding.getASCII().getBytes("|-\n") };
		super.setChildren(new BaseParser[] { new BinaryTokenParser(context, this), new PutTokenParser(context, this) });
	}

	public final FontContextHolder getHolder()
	{
		return holder;
	}

	@Override
	public final void reset()
	{
		holder = new FontContextHolder();
		super.reset();
	}

	@Override
	protected final void onAdvance(int i)
	{
		super.onAdvance(i);
	}


	@Override
	public final void visit(Object child)
	{
		PutTokenParser put;
		BinaryTokenParser binaryToken;
		if ((put = NumberParser.tryCast(child, PutTokenParser.class)) != null)
		{
			((BinaryTokenParser)children[0]).enabled = false;
			holder.context.addToken(put.getToken());
		}
		else
		{
			if ((binaryToken = NumberParser.tryCast(child, BinaryTokenParser.class)) != null)
			{
				holder.context.addToken(binaryToken.getToken());
			}
		}
		super.visit(child);
	}
}
