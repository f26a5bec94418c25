/*
 * Parses through a single DictParser child and pushes each visited dictionary's state onto stack.
 * reset replaces stack with a new list before the base reset, so states do not carry over between
 * parses.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;

/** 
 Collects the states of the parsed dictionaries.
*/
final class PathOperatorTable extends WrappingParser
{
	EntryList stack;

	public PathOperatorTable(StreamState context)
	{
		super(context,null);

		super.setChildren(new WrappingParser[]
		{
			new DictParser(context, this, true, true)
		});

		// Ensure a default status.
		startTokens= new byte[0][];
		stopTokens= new byte[0][];
	}

	@Override
	public final void reset()
	{
		EntryList localStack = new EntryList();
		stack = localStack;
		super.reset();
	}

	@Override
	public final void visit(Object child) 
	{
		DictParser dictionary;
		if ((dictionary = NumberParser.castTo(child, DictParser.class)) != null)
		{
			stack.addEntry(dictionary.getState());
		}

		super.visit(child);
	}

	@Override
	protected final void onAdvance(int position)
	{
		super.onAdvance(position);
	}
}
