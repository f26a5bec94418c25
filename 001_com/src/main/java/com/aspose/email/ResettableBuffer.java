/*
 * Declares content checking, flushing and resetting; HtmlMarkupWriter forwards these calls to its
 * writer when the writer implements this interface.
 */
package com.aspose.email;

interface ResettableBuffer {
    boolean hasContent();

    void flush();

    void reset();
}
