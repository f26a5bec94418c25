/*
 * Matches two derivations in sequence: visit feeds names to first until first returns a
 * SkipMarker, then hands over to second. The satisfaction checks need both halves to agree.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.Collections.ArrayList;

class ChainMatcher extends BaseDerivation
{
	private BaseDerivation first;
	private BaseDerivation second;

	public ChainMatcher(ParseContext c, BaseDerivation left, BaseDerivation right)
	{
		super(c);
		first = left;
		second = right;
	}

	public void collect(ArrayList list)
	{
		first.collect(list);
		second.collect(list);
	}

	/**
	 * If first accepts, its returned matcher replaces it. If first rejects, the name may pass to
	 * second only when first's condition already holds; otherwise the whole chain fails.
	 */
	public BaseDerivation visit(String s1, String s2)
	{
		BaseDerivation matcher = first.visit(s1, s2);
		if (matcher != BaseDerivation.failure())
		{
			first = matcher;
			return matcher instanceof SkipMarker ? second : this;
		}

		if (!first.checkCondition())
			return BaseDerivation.failure();

		return second.visit(s1, s2);
	}

	public boolean isSatisfied()
	{
		if (first.isSatisfied())
			return second.checkCondition();

		if (!first.checkCondition())
			return false;

		return second.isSatisfied();
	}

	boolean checkCondition()
	{
		if (first.checkCondition())
			return second.checkCondition();

		return false;
	}
}
