/*
 * Adapts an OutlineProcessor to MoveVisitor by passing each visited point and its state to
 * visitMove and returning that result.
 */
package com.aspose.font2;

class ComparerAdapter implements MoveVisitor
{
	final OutlineProcessor target;

	ComparerAdapter(OutlineProcessor target)
	{
		this.target = target;
	}

	public int visit(CordicVector point, Object state)
	{
		return target.visitMove(point, state);
	}
}
