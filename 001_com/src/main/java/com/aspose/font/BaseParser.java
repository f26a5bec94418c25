/*
 * Scans input from a start offset and offers each position to the enabled children whose start
 * token matches there. The first child that matches parses its own span, and the scan resumes
 * where that child stopped. The scan ends at one of this parser's stop tokens or at the end of
 * input. A finished child calls its listener's visit, and setChildren points that listener at the
 * parent.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;

abstract class BaseParser implements Visitor
{
	BaseParser[] children;
	protected byte[][] stopTokens;
	protected byte[][] startTokens;
	protected byte[] input;
	boolean enabled;
	boolean transparent;
	boolean greedy;
	private BaseParser parent;
	private boolean finished;
	Visitor listener;

	public BaseParser(BaseParser parent, byte[] input)
	{
		this.input = input;
		children = new BaseParser[0];
		enabled = true;
		finished = false;
		transparent = false;
		greedy = false;
		this.parent = parent;
	}

	public final void setChildren(BaseParser[] baseParsers)
	{
		if (children != null && children.length > 0)
		{
			for (BaseParser baseParser : children)
			{
				(baseParser instanceof BaseParser ? baseParser : null).listener = null;
			}
		}
		children = baseParsers;
		for (BaseParser baseParser : children)
		{
			(baseParser instanceof BaseParser ? baseParser : null).listener = this;
		}
	}

	/**
	 * On return end[0] holds where this parser stopped, or -1 when no stop token matched before
	 * the input ran out.
	 */
	public void parse(int i, int[] end)
	{
		this.reset();
		this.popCount();
		byte[] suffix = null;
		int j = i;
		BaseParser childActive;
		if (greedy && (matchKeyword(i, end) != null))
		{
			// Terminated early
		}
		else
		{
			do
			{
				this.onAdvance(j);
				childActive = null;
				for (BaseParser child : children)
				{
					byte[][] buf = new byte[][] { suffix };
					boolean isMatch = child.enabled && child.matchPrefix(j, buf, end);
					suffix = buf[0];
					if (isMatch == true)
					{
						if (child instanceof BaseParser)
						{
							childActive = child;
						}
						int[] tmpA = new int[] { j };
						child.parse(end[0], tmpA);
						j = tmpA[0];
						break;
					}
				}
				// A non-transparent child stops on the last byte of its stop token, so j++ steps
				// past it; a transparent child stops on the token's first byte, which is left
				// unskipped so this parser can test it too.
				if (!(childActive instanceof BaseParser && childActive.transparent))
				{
					j++;
				}
			} while (matchKeyword(j, end) == null && j < input.length - 1);
		}
		if (end[0] == -1 && j >= (input.length - 1))
		{
			end[0] = j;
		}
		// finish comes before the second reset so the listener can read the results in visit
		// before they are cleared.
		this.finish();
		this.reset();
	}

	public void reset()
	{
		finished = false;
		IndexCursor cursor;
		if ((cursor = NumberParser.tryCast(this, IndexCursor.class)) != null)
		{
			cursor.setLevel(0);
			cursor.setIndex(Integer.MIN_VALUE);
		}
	}

	protected boolean matchPrefix(int start, byte[][] match, int[] end)
	{
		match[0] = null;
		end[0] = -1;
		for (byte[] token : startTokens)
		{
			if (NumberParser.matchesAt(input, start, token))
			{
				end[0] = start + token.length;
				match[0] = token;
				return true;
			}
		}
		return false;
	}

	protected byte[] matchKeyword(int i, int[] end)
	{
		for (byte[] token : stopTokens)
		{
			if (finished)
			{
				end[0] = i;
				return new byte[0];
			}
			IndexCursor cursor;
			// For an IndexCursor a stop token counts only once level reaches index; reset sets
			// index to Integer.MIN_VALUE, so any match counts unless popCount raised it, e.g.
			// index 3 ignores matches before the third advance.
			if (NumberParser.matchesAt(input, i, token) && ((cursor = NumberParser.tryCast(this, IndexCursor.class)) == null || cursor.getLevel() >= cursor.getIndex()))
			{
				if (!transparent)
				{
					end[0] = i + token.length - 1;
				}
				else
				{
					end[0] = i;
				}
				return token;
			}
		}
		end[0] = -1;
		return null;
	}

	protected void popCount()
	{
		Object obj;
		IndexCursor cursor;
		if ((cursor = NumberParser.tryCast(this, IndexCursor.class)) != null)
		{
			StackSource parser;
			// A top of the stack that is not a Double is still popped, just discarded.
			if ((parser = NumberParser.tryCast(this.parent, StackSource.class)) != null && parser.getStack().size() > 0 && ((obj = parser.getStack().pop()) instanceof Double))
			{
				cursor.setIndex(((Double)((obj instanceof Double) ? obj : null)).intValue());
			}
		}
	}

	protected void finish()
	{
		if (listener != null)
		{
			listener.visit(this);
		}
	}

	protected void onAdvance(int i)
	{
		IndexCursor cursor;
		if ((cursor = NumberParser.tryCast(this, IndexCursor.class)) != null)
		{
			cursor.setLevel(cursor.getLevel() + 1);
		}
	}

	@Override
	public void visit(Object source)
	{
	}
}
