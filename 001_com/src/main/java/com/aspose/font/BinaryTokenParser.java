/*
 * Captures a run of raw bytes as a kind-1 Token: it claims a position without consuming any start
 * bytes when NumberParser.isBinaryAt holds there, records every scanned byte, and stops at "for".
 */
package com.aspose.font;

import java.util.ArrayList;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.CodePageEncoding;

class BinaryTokenParser extends WrappingParser
{
	private Token _type1FontBinaryToken;
	private ArrayList<Byte> _bytes;
	
	public BinaryTokenParser(ShapeContext context, WrappingParser parent)
	{
		super(context, parent);
		startTokens = new byte[0][];
		stopTokens = new byte[][] { CodePageEncoding.getASCII().getBytes("for") };
	}

	public final Token getToken()
	{
		return _type1FontBinaryToken;
	}

	@Override
	public final void reset()
	{
		// A fresh Token per run leaves any Token already handed to the listener untouched.
		_type1FontBinaryToken = new Token();
		_bytes = new ArrayList<Byte>();
		super.reset();
	}

	@Override
	protected final boolean matchPrefix(int start, byte[][] match, int[] end)
	{
		end[0] = -1;
		match[0] = null;
		if (NumberParser.isBinaryAt(input, start))
		{
			end[0] = start;
			match[0] = new byte[0];
			return true;
		}
		return false;
	}

	@Override
	protected final void onAdvance(int i)
	{
		_bytes.add(input[i]);
		super.onAdvance(i);
	}


	@Override
	protected final void finish()
	{
		byte[] bytes = new byte[_bytes.size()];
		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = (Byte)((_bytes.get(i) instanceof Byte) ? _bytes.get(i) : null);
		}
		_type1FontBinaryToken.value = bytes;
		_type1FontBinaryToken.kind = 1;
		// Disabling itself stops the owning parser from offering it later positions, and reset
		// does not re-enable it.
		enabled = false;
		super.finish();

	}
}
