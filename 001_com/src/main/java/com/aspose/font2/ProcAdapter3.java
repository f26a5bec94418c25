/*
 * Adapts an OutlineProcessor to PairVisitor by forwarding both points and the state to visitPair
 * and returning its result.
 */
package com.aspose.font2;

class ProcAdapter3 implements PairVisitor
{
	final OutlineProcessor target;

	ProcAdapter3(OutlineProcessor target)
	{
		this.target = target;
	}

	public int visitPair(CordicVector point1, CordicVector point2, Object state)
	{
		return target.visitPair(point1, point2, state);
	}
}
