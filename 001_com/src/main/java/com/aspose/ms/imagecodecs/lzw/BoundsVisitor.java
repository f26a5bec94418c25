/*
 * Callback that receives one Rectangle2 bounds value per visit.
 */
package com.aspose.ms.imagecodecs.lzw;

public interface BoundsVisitor {
    void visit(Rectangle2 bounds);
}
