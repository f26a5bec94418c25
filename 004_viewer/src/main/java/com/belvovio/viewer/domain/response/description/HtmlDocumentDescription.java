package com.belvovio.viewer.domain.response.description;

/**
 * Description of a document shown as HTML pages without page sizes: only its page count.
 */
public class HtmlDocumentDescription extends DocumentDescription {

    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public String toJson() {
        return "{\"pageCount\":" + pageCount + "}";
    }
}
