package com.belvovio.viewer.options;

/**
 * View options with every default, used to load a document when no view is asked for (for
 * example to read its attachments).
 */
public final class DefaultViewOptions extends BaseViewOptions {
    private DefaultViewOptions() {
    }

    public static DefaultViewOptions create() {
        return new DefaultViewOptions();
    }
}
