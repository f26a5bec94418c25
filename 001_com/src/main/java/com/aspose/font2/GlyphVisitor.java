/*
 * Declares one callback receiving a Matrix2D together with a CordicVector.
 */
package com.aspose.font2;

public interface GlyphVisitor
{
	 void visit(Matrix2D m, CordicVector v);
}
