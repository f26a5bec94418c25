/*
 * Parses a span opened by "dup" into one Token. Number children set its number and push onto the
 * stack that StackSource exposes, a name or encrypted-section child supplies its value, and the
 * closing keyword selects its kind. The stack lets any child that is an IndexCursor take its
 * required count in popCount.
 */
package com.aspose.font;

import java.util.ArrayList;
import java.util.Stack;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.CodePageEncoding;

class PutTokenParser extends WrappingParser implements StackSource
{
	private Token _type1FontPutToken;
	private ArrayList _bytes;
	private Stack _stack;

	public PutTokenParser(ShapeContext context, WrappingParser parent)
	{
		super(context, parent);
		startTokens = new byte[][] { CodePageEncoding.getASCII().getBytes("dup") };
		// "put\r" and "put\n" come before bare "put" because the first listed match wins, so a
		// trailing line break is included in the stopped span.
		stopTokens = new byte[][] { CodePageEncoding.getASCII().getBytes("|\r"), CodePageEncoding.getASCII().getBytes("|\n"), CodePageEncoding.getASCII().getBytes("NP\r"), CodePageEncoding.getASCII().getBytes("NP\n"), CodePageEncoding.getASCII().getBytes("put\r"), CodePageEncoding.getASCII().getBytes("put\n"), CodePageEncoding.getASCII().getBytes("put") };
		super.setChildren(new BaseParser[] { new NumberToken(this, context.content), new SlashNameToken(this, context.content), new Type1EncryptedPutSection(context, this) });
	}

	@Override
	public final Stack getStack()
	{
		return _stack;
	}


	public final Token getToken()
	{
		return _type1FontPutToken;
	}

	@Override
	protected final byte[] matchKeyword(int i, int[] end)
	{
		byte[] suffix = super.matchKeyword(i, end);
		if (suffix != null)
		{
			// The line-break forms of "|" and "NP" give kind 3, and every "put" form gives kind 2.
			if ((NumberParser.bytesEqual(suffix, CodePageEncoding.getASCII().getBytes("|\r"))) || (NumberParser.bytesEqual(suffix, CodePageEncoding.getASCII().getBytes("|\n"))) || (NumberParser.bytesEqual(suffix, CodePageEncoding.getASCII().getBytes("NP\r"))) || (NumberParser.bytesEqual(suffix, CodePageEncoding.getASCII().getBytes("NP\n"))))
			{
				_type1FontPutToken.kind = 3;
			}
			else
			{
				_type1FontPutToken.kind = 2;
			}
		}
		return suffix;
	}

	
	@Override
	public final void reset()
	{
		// A new stack and Token per run keep values from an earlier span out of this one.
		_stack = new Stack();
		_type1FontPutToken = new Token();
		_bytes = new ArrayList();
		super.reset();
	}

	
	@Override
	protected final void onAdvance(int i)
	{
		_bytes.add(input[i]);
		super.onAdvance(i);
	}


	@Override
	public final void visit(Object child)
	{
		NumberToken number;
		Type1EncryptedPutSection encrypted;
		SlashNameToken name;
		if ((number = NumberParser.tryCast(child, NumberToken.class)) != null)
		{
			// The token keeps the number cast to int, while the stack receives the value as
			// returned.
			_type1FontPutToken.number = (int)number.getNumber();
			_stack.push(number.getNumber());
		}
		else
		{
			if ((encrypted = NumberParser.tryCast(child, Type1EncryptedPutSection.class)) != null)
			{
				_type1FontPutToken.value = encrypted.getData();
			}
			else
			{
				if ((name = NumberParser.tryCast(child, SlashNameToken.class)) != null)
				{
					_type1FontPutToken.value = CodePageEncoding.getASCII().getBytes(name.getText());
				}
			}
		}
		super.visit(child);

	}
}
