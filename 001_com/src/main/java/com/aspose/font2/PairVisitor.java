/*
 * Callback interface that receives two CordicVectors and an extra object and returns an int.
 */
package com.aspose.font2;

public interface PairVisitor
{
	int visitPair(CordicVector parm1, CordicVector parm2, Object parm3);
}
