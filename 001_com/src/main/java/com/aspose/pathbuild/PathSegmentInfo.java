/*
 * Declares an interface with a readable and writable index and a read-only length.
 */
package com.aspose.pathbuild;

public interface PathSegmentInfo {
    int getIndex();

    void setIndex(int value);

    int getLength();
}
