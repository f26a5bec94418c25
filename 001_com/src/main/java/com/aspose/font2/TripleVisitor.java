/*
 * Callback interface that receives three CordicVectors and an extra object and returns an int.
 */
package com.aspose.font2;

public interface TripleVisitor
{
	int visitTriple(CordicVector parm1, CordicVector parm2, CordicVector parm3, Object parm4);
}
