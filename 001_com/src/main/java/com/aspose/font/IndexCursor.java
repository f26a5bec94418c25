/*
 * Contract for reading and writing an index and a level.
 */
package com.aspose.font;

public interface IndexCursor {
    int getIndex();

    void setIndex(int val);

    int getLevel();

    void setLevel(int val);
}
