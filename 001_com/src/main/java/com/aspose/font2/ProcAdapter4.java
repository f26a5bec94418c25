/*
 * Adapts an OutlineProcessor to TripleVisitor by forwarding all three points and the state to
 * visitTriple and returning its result unchanged.
 */
package com.aspose.font2;

class ProcAdapter4 implements TripleVisitor
{
	final OutlineProcessor target;

	ProcAdapter4(OutlineProcessor target)
	{
		this.target = target;
	}

	public int visitTriple(CordicVector point1, CordicVector point2, CordicVector point3, Object state)
	{
		return target.visitTriple(point1, point2, point3, state);
	}
}
