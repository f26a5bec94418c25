package com.belvovio.viewer.domain.response.description;

/**
 * Description of a document's pages, sent to the viewer as JSON.
 */
public abstract class DocumentDescription {

    public abstract String toJson();
}
