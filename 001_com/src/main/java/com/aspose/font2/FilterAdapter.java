/*
 * Adapts an OutlineProcessor to LineVisitor by forwarding each point and its state to visitLine
 * and returning that result.
 */
package com.aspose.font2;

class FilterAdapter implements LineVisitor
{
	final OutlineProcessor target;

	FilterAdapter(OutlineProcessor target)
	{
		this.target = target;
	}

	public int visit(CordicVector point, Object state)
	{
		return target.visitLine(point, state);
	}
}
