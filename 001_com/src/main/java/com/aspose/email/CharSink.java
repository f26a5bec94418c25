/*
 * Declares a sink for single code points or char ranges that reports completion.
 */
package com.aspose.email;

interface CharSink {
    void writeChar(int codePoint);

    void writeChars(char[] data, int index, int count);

    boolean isComplete();
}
