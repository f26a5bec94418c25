/*
 * Parses one dictionary entry: a "/" opens it, and "end", a def variant, or "ND" or "|-" followed
 * by a line break closes it. The first child captures the key name and then disables itself, and
 * the later children recognize the value. visit stores whichever child finished into state as a
 * value plus an index tagging its kind. Numbers are also pushed onto a stack exposed through
 * StackSource, and a lenIV entry is copied onto source. reset must run before each entry, because
 * it renews state and stack and re-enables the name child.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.CodePageEncoding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

/**
 * The Class DictParser.
 */
class DictParser extends WrappingParser implements StackSource
{
	/** The state. */
	private KeyValueEntry state;
	
	/** The stack. */
	private Stack stack;

	/**
	 * Instantiates a new dict parser.
	 *
	 * @param context
	 *            the context
	 * @param parent
	 *            the parent
	 * @param trailingBlock
	 *            the trailing block
	 * @param dupDict
	 *            the dup dict
	 */
	public DictParser(FontContext context, WrappingParser parent, boolean trailingBlock, boolean dupDict)
	{
		super(context, parent);

		this.startTokens = new byte[][] { CodePageEncoding.getASCII().getBytes("/") };
		// Stop keywords are matched as literal bytes, so "ND" and "|-" only end the entry when a
		// \r or \n follows them directly.
		this.stopTokens = new byte[][] {
				CodePageEncoding.getASCII().getBytes("end"), 
				CodePageEncoding.getASCII().getBytes("def"), 
				CodePageEncoding.getASCII().getBytes("readonly def"),
				CodePageEncoding.getASCII().getBytes("executeonly def"),
				CodePageEncoding.getASCII().getBytes("noaccess def"),
				CodePageEncoding.getASCII().getBytes("ND\r"),
				CodePageEncoding.getASCII().getBytes("ND\n"),
				CodePageEncoding.getASCII().getBytes("|-\r"),
				CodePageEncoding.getASCII().getBytes("|-\n"),
		};

		// NameToken must stay at index 0, because reset casts children[0] to NameToken to
		// re-enable it.
		ArrayList<BaseParser> children = new ArrayList<BaseParser>(Arrays.asList(new BaseParser[] { 
				new NameToken(this, context.data),
				new Type1EncryptedSection(context, this),
				new BraceTokenizer(this, context.data),
				new ArrayToken(this, context.data),
				new StringToken(this, context.data),
				new SubrsParser(context, this),
				new SlashNameToken(this, context.data),
				new NumberToken(this, context.data),
		}));

		// Nesting is bounded. The DictBlockParser added here builds its own DictParser with
		// trailingBlock set to this dupDict and dupDict set to false. So the flags (true,true)
		// lead to (true,false) and then to (false,false), giving at most two nested blocks.
		if (trailingBlock) 
		{
			children.add(new DictBlockParser(context, this, dupDict));
		}

		children.add(new IdentifierToken(this, context.data));

		super.setChildren(children.toArray(new BaseParser[children.size()]));
	}
	
	/**
	 * Gets the state.
	 *
	 * @return  state
	 */
	public final KeyValueEntry getState()
	{
		return this.state;
	}
	
	/**
	 * Gets the stack.
	 *
	 * @return  stack
	 */
	@Override
	public final Stack getStack()
	{
		return this.stack;
	}

	/**
	 * Clears properties to initial state.
	 *
	 */
	@Override
	public final void reset()
	{
		// Fresh objects replace the old ones instead of being cleared, so a state or stack already
		// handed out through getState or getStack is not altered by the next entry.
		state = new KeyValueEntry();
		stack = new Stack();

		((NameToken) children[0]).enabled = true; // re-enable the name token

		super.reset();
	}

	/**
	 * Advances current pointer.
	 *
	 * @param currentPtr
	 *            the current ptr
	 */
	@Override
	protected final void onAdvance(int currentPtr)
	{
		super.onAdvance(currentPtr);
	}

	/**
	 * Visits the child.
	 *
	 * @param child
	 *            the child
	 */
	@Override
	public final void visit(Object child)
	{
		NameToken nameToken;
		// Only one branch applies per child. Each value branch overwrites state.value and
		// state.index, so if several value children finish within one entry, the last one wins.
		if ((nameToken = NumberParser.tryCast(child, NameToken.class)) != null)
		{
			state.name = nameToken.getText();
		}
		else
		{
			SlashNameToken slashNameToken;
			if ((slashNameToken = NumberParser.tryCast(child, SlashNameToken.class)) != null)
			{
				state.value = slashNameToken.getText();
				state.index = 0;
			}
			else
			{
				StringToken strToken;
				if ((strToken = NumberParser.tryCast(child, StringToken.class)) != null)
				{
					state.value = strToken.getText();
					state.index = 0;
				}
				else
				{
					IdentifierToken identToken;
					if ((identToken = NumberParser.tryCast(child, IdentifierToken.class)) != null)
					{
						state.value = identToken.getText();
						state.index = 0;
					}
					else
					{
						BraceTokenizer braceToken;
						if ((braceToken = NumberParser.tryCast(child, BraceTokenizer.class)) != null)
						{
							state.value = braceToken.getText();
							state.index = 5;
						}
						else
						{
							ArrayToken arrayToken;
							if ((arrayToken = NumberParser.tryCast(child, ArrayToken.class)) != null)
							{
								state.value = arrayToken.getText();
								state.index = 5;
							}
							else
							{
								NumberToken numToken;
								if ((numToken = NumberParser.tryCast(child, NumberToken.class)) != null)
								{
									state.value = numToken.getNumber();
									state.index = 2;

									stack.push(numToken.getNumber());

									// This relies on the name child having been visited earlier
									// for the same entry. The double is truncated to an int, so
									// 4.0 gives a lenIV of 4.
									if ("lenIV".equals(state.name))
									{
										source.lenIV = (int) numToken.getNumber();
									}
								}
								else
								{
									SubrsParser subrsParser;
									if ((subrsParser = NumberParser.tryCast(child, SubrsParser.class)) != null)
									{
										state.value = subrsParser.getList();
										state.index = 4;
									}
									else
									{
										DictBlockParser dictParser;
										if ((dictParser = NumberParser.tryCast(child, DictBlockParser.class)) != null)
										{
											state.value = dictParser.getDictionaryHolder();
											state.index = 3;
										}
										else
										{
											Type1EncryptedSection encryptedToken;
											if ((encryptedToken = NumberParser.tryCast(child, Type1EncryptedSection.class)) != null)
											{
												state.value = encryptedToken.getData();
												state.index = 8;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		super.visit(child);
	}
}
