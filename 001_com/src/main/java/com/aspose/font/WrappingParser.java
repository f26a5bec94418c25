/*
 * Feeds a ShapeContext's content to the parser and rewraps any RuntimeException from parsing as a
 * Type1Exception naming the parser class and its progress.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.StringHelper;

abstract class WrappingParser extends BaseParser
{
	ShapeContext source;

	protected WrappingParser(ShapeContext source, WrappingParser parent)
	{
		super(parent, source.content);
		this.source = source;
		// Java requires the super call first, so the content is already stored as null when this
		// throws.
		if (source.content == null)
		{
			throw new Type1Exception(StringHelper.format("The parser {0} could not start because parsing content is empty", new Object[] { NumberParser.getType(this).getName() }));
		}
	}

	@Override
	public final void parse(int i, int[] n)
	{
		try
		{
			super.parse(i, n);
		}
		catch (RuntimeException ex)
		{
			// The suffix is the state name for DictParser, the dictionary size for
			// DictBlockParser, the context size for SubrsParser and the decrypted byte count for
			// EexecParser, e.g. "[12 items parsed]". It is empty when the held collection or array
			// is null or the type is none of these.
			throw new Type1Exception(StringHelper.format("Error happened during parsing {0}", new Object[] { NumberParser.getType(this).getName() + ((this instanceof DictParser) ? StringHelper.format("[{0}]", new Object[] { ((DictParser)((this instanceof DictParser) ? this : null)).getState().name }) : this instanceof DictBlockParser ? ((DictBlockParser)((this instanceof DictBlockParser) ? this : null)).getDictionaryHolder().dictionary != null ? StringHelper.format("[{0} items parsed]", new Object[] { ((DictBlockParser)((this instanceof DictBlockParser) ? this : null)).getDictionaryHolder().dictionary.size() }) : "" : this instanceof SubrsParser ? ((SubrsParser)((this instanceof SubrsParser) ? this : null)).getHolder().context != null ? StringHelper.format("[{0} items parsed]", new Object[] { ((SubrsParser)((this instanceof SubrsParser) ? this : null)).getHolder().context.size() }) : "" : this instanceof EexecParser? ((EexecParser)(this)).getDecrypted() != null ? StringHelper.format("[{0} bytes were decrypted]", new Object[] { ((EexecParser)(this)).getDecrypted().length }) : "" : "") }), ex);
		}
	}
}
