package com.aspose.font;

/**
 * Declares one no-argument flush operation for implementers to define.
 */
public interface Flushable {

    void flush();
}
