/*
 * Chooses a reader by probing the first tokens and then forwards to it. Until a delegate exists,
 * resetState runs parseTokens, which calls switchTo with mode 0, 1 or 2, and factory.create builds
 * the delegate. After that, resetState and isEnabled go to the delegate, and isEnabled returns
 * false for probing steps.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.GC;

class StateDrivenReader extends AbstractCapabilityHolder implements IDisposable
{
	private AbstractCapabilityHolder delegate; 
	private int stepCount; 
	private CharWriter handler; 
	private TokenStreamDecoder tokens; 
	private NodeFactory factory; 

	StateDrivenReader(TokenStreamDecoder tokens, CharWriter handler, NodeFactory factory)
	{
		this.tokens = tokens;
		this.handler = handler;
		this.factory = factory;
	}

	@Override
	public boolean isEnabled() 
	{
		if (this.delegate != null)
		{
			return this.delegate.isEnabled();
		}
		this.resetState();
		return false;
	}

	/**
	 * Handles at most one token per call and refills the buffer only while step yields nothing;
	 * end of input, an unlisted token type, a second 8192 token or a 20480 token after eleven
	 * counted ones choose mode 0.
	 */
	private void parseTokens() 
	{
		do
		{
			if (tokens.step())
			{
				switch (tokens.getTokenType())
				{
					case 0:
					{
						break;
					}
					case 8192:
					{
						if (stepCount++ != 0)
						{
							switchTo(0);
						}
						break;
					}
					case 20480:
					{
						// only a limited number of leading keywords is inspected
						if (stepCount++ > 10)
						{
							switchTo(0);
							return;
						}
						// Kind 291 chooses mode 2 when its value is at least 1 and mode 0
						// otherwise; kind 328 chooses mode 1; other kinds keep probing.
						if (tokens.getTokenKind() == 291)
						{
							if (tokens.getTokenValue() >= 1)
							{
								switchTo(2);
								return;
							}
							switchTo(0);
							return;
						}
						if (tokens.getTokenKind() == 328)
						{
							switchTo(1);
							return;
						}
						break;
					}
					default:
					{
						switchTo(0);
						return;
					}
				}
				return;
			}
			else if (tokens.isEndOfInput())
			{
				switchTo(0);
				return;
			}

		}
		while (tokens.fillBuffer(false));
	}

	private void switchTo(int mode) 
	{
		tokens.parseControlSymbol();
		delegate = factory.create(mode, tokens, handler);
	}

	@Override
	public void resetState() 
	{
		if (delegate != null
			)
		{
			delegate.resetState();
		}
		else
		{
			parseTokens();
		}
	}

	@Override
	public void dispose() 
	{
		if (tokens != null && tokens instanceof IDisposable)
		{
			((IDisposable)tokens).dispose();
		}
		if (handler != null && handler != null)
		{
			handler.dispose();
		}
		tokens = null;
		handler = null;
		GC.suppressFinalize(this);
	}
}
