package com.aspose.email;

/**
 * Represents the wrapper of the current tag parsing context.
 */
class ContextWrapper extends HtmlTagContext {
    private HtmlRenderer reader;

    /**
     * Initializes a new instance of the ContextWrapper class.
     * @param reader The reader to wrap.
     */
    ContextWrapper(HtmlRenderer reader) {
        // The reader is set only here.
        this.reader = reader;
    }
}
