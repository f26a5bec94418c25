/*
 * Callback contract that receives each visited object as a plain Object.
 */
package com.aspose.font;

public interface Visitor {
    void visit(Object obj);
}
