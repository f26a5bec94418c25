package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.CodePageEncoding;

/**
 * The Class DictBlockParser.
 */
class DictBlockParser extends WrappingParser
{
	/** The dictionary holder. */
	private DictionaryHolder dictionaryHolder;

	/**
	 * Instantiates a new dict block parser.
	 *
	 * @param context
	 *            the context
	 * @param parent
	 *            the parent
	 * @param nestedDict
	 *            whether nested dictionary blocks are parsed
	 */
	public DictBlockParser(FontContext context, WrappingParser parent, boolean nestedDict)
	{
		super(context, parent);
		this.transparent = true;

		// A block opens on "dict begin" or "dict dup begin" and closes on "end".
		this.startTokens = new byte[][] { CodePageEncoding.getASCII().getBytes("dict begin"), CodePageEncoding.getASCII().getBytes("dict dup begin") };
		this.stopTokens = new byte[][] { CodePageEncoding.getASCII().getBytes("end") };
	
		// The child gets trailingBlock = nestedDict and dupDict = false. Any inner block's
		// DictParser therefore gets trailingBlock false, allowing at most one more nesting level.
		super.setChildren(new BaseParser[] { new DictParser(context, this, nestedDict, false), });
	}
	
	/**
	 * Gets the dictionary holder.
	 *
	 * @return  dictionary holder
	 */
	public final DictionaryHolder getDictionaryHolder()
	{
		return this.dictionaryHolder;
	}

	/**
	 * Clears properties to initial state.
	 *
	 */
	@Override
	public final void reset()
	{
		// New holder per block, so a holder already stored as an entry value is not refilled by
		// the next block.
		dictionaryHolder = new DictionaryHolder();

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
		DictParser dictParser;

		if ((dictParser = NumberParser.tryCast(child, DictParser.class)) != null)
		{
			// Each finished entry is appended in input order.
			this.dictionaryHolder.dictionary.addEntry(dictParser.getState());
		}

		super.visit(child);
	}
}
