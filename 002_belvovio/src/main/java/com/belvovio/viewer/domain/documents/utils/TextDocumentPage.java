/*
 * Immutable pair of start and end line indices for one text document page; both setters are
 * private, so the values are fixed by the constructor.
 */
package com.belvovio.viewer.domain.documents.utils;

public class TextDocumentPage {
    public TextDocumentPage(int startLineIndex, int endLineIndex) {
        setStartLineIndex(startLineIndex);
        setEndLineIndex(endLineIndex);
    }

    private int mStartLineIndex;

    public int getStartLineIndex() {
        return mStartLineIndex;
    }

    private void setStartLineIndex(int value) {
        mStartLineIndex = value;
    }

    private int mEndLineIndex;

    public int getEndLineIndex() {
        return mEndLineIndex;
    }

    private void setEndLineIndex(int value) {
        mEndLineIndex = value;
    }
}
