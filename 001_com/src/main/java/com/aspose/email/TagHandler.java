package com.aspose.email;

/**
 * Represents the contract for objects that handle tags in the rendering process.
 */
interface TagHandler {
    /**
     * Handles the specified tag context with the given writer.
     * @param context The tag handling context.
     * @param writer The markup writer.
     */
    void handleTag(HtmlTagContext context, HtmlMarkupWriter writer);
}
