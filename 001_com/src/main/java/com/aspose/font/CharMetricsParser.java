/*
 * Parses the section that runs from StartCharMetrics to an EndCharMetrics line. Each line inside
 * it goes to a CharacterCodeParser child. When that child's node is visited, its collected text is
 * added as an entry in the metrics DictionaryHolder.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.Text.CodePageEncoding;

class CharMetricsParser extends WrappingParser
{
	private DictionaryHolder metrics;

	public CharMetricsParser(ShapeContext context, WrappingParser parent)
	{
		super(context, parent);
		startTokens = new byte[][] {CodePageEncoding.getASCII().getBytes("StartCharMetrics")};
		// The three stop tokens end the section whether the line ends in CR LF, CR or LF.
		stopTokens = new byte[][] {CodePageEncoding.getASCII().getBytes("EndCharMetrics\r\n"), CodePageEncoding.getASCII().getBytes("EndCharMetrics\r"), CodePageEncoding.getASCII().getBytes("EndCharMetrics\n")};
		super.setChildren(new BaseParser[] {new CharacterCodeParser(context, this)});
	}

	public final DictionaryHolder getMetrics()
	{
		return metrics;
	}

	@Override
	public final void reset()
	{
		// metrics is null until reset runs, so reset must come before visit or getMetrics.
		metrics = new DictionaryHolder();
		super.reset();
	}

	@Override
	protected final void onAdvance(int current)
	{
		super.onAdvance(current);
	}

	@Override
	public final void visit(Object value)
	{
		CharacterCodeParser node = NumberParser.castTo(value, CharacterCodeParser.class);
		CharacterCodeParser codeNode;

		if ((codeNode = node) != null)
		{
			KeyValueEntry tempVar = new KeyValueEntry();
			tempVar.value = codeNode.getName();
			// Every entry gets index 0, so entries differ only by their order in the list.
			tempVar.index = 0;
			KeyValueEntry entree = tempVar;

			metrics.dictionary.add(entree);
		}
		super.visit(value);
	}
}
