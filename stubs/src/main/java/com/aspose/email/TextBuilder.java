/* Stand-in for com.aspose.email.TextBuilder (outside email-engine internal): a CharSink
   that collects the characters written to it into a string. */
package com.aspose.email;

class TextBuilder implements CharSink {
    private StringBuilder text = new StringBuilder();

    /** Starts a new text with room for the given number of characters. */
    void setCapacity(int capacity) {
        text = new StringBuilder(Math.max(capacity, 16));
    }

    @Override
    public void writeChar(int codePoint) {
        text.appendCodePoint(codePoint);
    }

    @Override
    public void writeChars(char[] data, int index, int count) {
        text.append(data, index, count);
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
