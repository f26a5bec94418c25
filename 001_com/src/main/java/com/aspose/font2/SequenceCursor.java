/*
 * Walks the indices of a SegmentedBuffer. Starting at -1, the first moveNext lands on 0, and
 * moveNext returns false once the index reaches the current length minus one, or at once for
 * length 0.
 */
package com.aspose.font2;

class SequenceCursor {
    protected SegmentedBuffer sequence;
    protected int index;

    public SequenceCursor(SegmentedBuffer sequence) {
        this.sequence = sequence;
        this.index = -1;
    }

    public boolean moveNext() {
        if (index < sequence.getCurrentLength() - 1) {
            index++;
            return true;
        }
        return false;
    }
}
