/*
 * Answers size questions about the owner stack, where typeTop is the top index and -1 means empty.
 */
package com.aspose.font;

final class IndexChecker
{
	private PsOperandStack owner;

	public IndexChecker(PsOperandStack owner)
	{
		this.owner = owner;
	}

	public final boolean hasNext()
	{
		return owner.typeTop + 1 > 0;
	}

	public final boolean hasAtLeast(int count)
	{
		return owner.typeTop + 1 >= count;
	}
}
