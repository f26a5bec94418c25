/*
 * Matches one schema node repeatedly. visit accepts a name that matchesName allows, advances the
 * position, copies the node's value into the context and checks the resulting level against the
 * node's maxOccurs. checkCondition and isSatisfied test that the level lies between minOccurs and
 * maxOccurs.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.DecimalNumber;
import com.aspose.slides.arrays.StringHelper;

class NodeMatcher extends BaseDerivation
{
	Node2 node;

	public NodeMatcher(Node2 n, ParseContext context)
	{
		super(context);
		node = n;
	}

	public void collect(ArrayList list)
	{
		list.addItem(node);
	}

	/**
	 * Only the second argument is compared with the node's names. A level above maxOccurs fails,
	 * and a level equal to it returns the context's rejected result. With maxOccurs 2, an accepted
	 * name that brings the level to 1 keeps this matcher active, while one that brings it to 2
	 * returns that rejected result.
	 */
	public BaseDerivation visit(String source, String trace)
	{
		if (!matchesName(trace))
			return BaseDerivation.failure();

		advance(getPosition() + 1);
		getContext().setValue(node.getNodeValue());

		if (DecimalNumber.greaterThan(DecimalNumber.fromInt32(getLevel()), node.getMaxOccurs()))
			return BaseDerivation.failure();

		if (DecimalNumber.equals2(DecimalNumber.fromInt32(getLevel()), node.getMaxOccurs()))
			return getContext().setResult(Candidate.rejected());

		return this;
	}

	/**
	 * The first passing check wins; among them are a wildcard node, an empty name where the node
	 * allows one, an exact match on the node's local name, and each entry of getAlternatives.
	 */
	private boolean matchesName(String localName)
	{
		if (node.matchesAny())
			return true;

		if (node.allowsEmptyName() && StringHelper.equalsString(localName, StringHelper.EMPTY))
			return true;

		if (node.hasLocalName() && ("".equals(node.getLocalName()) || !StringHelper.equalsString(node.getLocalName(), localName)))
			return true;

		if (node.matchesExactly() && StringHelper.equalsString(node.getLocalName(), localName))
			return true;

		for (int i = 0; i < node.getAlternatives().size(); i++)
			if (StringHelper.equalsString(node.getAlternatives().get_Item(i), localName))
				return true;

		return false;
	}

	public boolean isSatisfied()
	{
		return checkCondition();
	}

	/**
	 * With minOccurs 1 and maxOccurs 3, levels 1 through 3 pass, so a level of 0 leaves a required
	 * node unsatisfied.
	 */
	boolean checkCondition()
	{
		return DecimalNumber.lessOrEqual(node.getMinOccurs(), DecimalNumber.fromInt32(getLevel())) && DecimalNumber.greaterOrEqual(node.getMaxOccurs(), DecimalNumber.fromInt32(getLevel()));
	}
}
