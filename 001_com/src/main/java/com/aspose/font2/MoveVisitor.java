/*
 * Callback interface that receives one CordicVector and an extra object and returns an int.
 */
package com.aspose.font2;

public interface MoveVisitor
{
	int visit(CordicVector parm1, Object parm2);
}
