/*
 * Contract for turning the HTML of one page, given its page number, into new HTML.
 */
package com.belvovio.viewer.domain.documents.postprocessing.interfaces;

public interface IHtmlProcessor {
    String process(int page, String html);
}
