/*
 * Parses the section between StartComposites and an EndComposites line. Each line inside goes to a
 * CompositeCodeParser child, and the text of each visited child is added as an entry in the
 * composites DictionaryHolder.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.Text.CodePageEncoding;

class CompositesParser extends WrappingParser
{
	private DictionaryHolder composites;

	public CompositesParser(ShapeContext context, WrappingParser parent)
	{
		super(context, parent);
		startTokens = new byte[][] {CodePageEncoding.getASCII().getBytes("StartComposites")};
		// Three variants close the section for CR LF, CR or LF line endings.
		stopTokens = new byte[][] {CodePageEncoding.getASCII().getBytes("EndComposites\r\n"), CodePageEncoding.getASCII().getBytes("EndComposites\r"), CodePageEncoding.getASCII().getBytes("EndComposites\n")};
		super.setChildren(new BaseParser[] {new CompositeCodeParser(context, this)});
	}

	public final DictionaryHolder getComposites()
	{
		return composites;
	}

	@Override
	public final void reset()
	{
		// composites is null until reset runs.
		composites = new DictionaryHolder();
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
		CompositeCodeParser node = NumberParser.castTo(value, CompositeCodeParser.class);
		CompositeCodeParser codeNode;

		// Only CompositeCodeParser values add an entry. Each entry gets index 0, so only its order
		// in the list tells entries apart. Every value, matching or not, still reaches the base
		// visit.
		if ((codeNode = node) != null)
		{
			KeyValueEntry tempVar = new KeyValueEntry();
			tempVar.value = codeNode.getName();
			tempVar.index = 0;
			KeyValueEntry entree = tempVar;

			composites.dictionary.add(entree);
		}
		super.visit(value);
	}
}
