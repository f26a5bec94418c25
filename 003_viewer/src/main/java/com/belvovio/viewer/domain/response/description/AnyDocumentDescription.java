/*
 * Describes a document as its page list plus the tallest page height and the width paired with it,
 * and serialises all three into one JSON object, using each Page's own toJson.
 */
package com.belvovio.viewer.domain.response.description;

import com.belvovio.viewer.domain.response.Page;

import java.util.List;
import java.util.Locale;

public class AnyDocumentDescription extends DocumentDescription {

    private final String PATTERN =
            "{\"pages\":[%s],\"maxPageHeight\":%s,\"widthForMaxHeight\":%s}";
    private List<Page> pages;
    private Double maxPageHeight;
    private Double widthForMaxHeight;

    public AnyDocumentDescription() {
    }

    @Override
    public String toJson() {
        StringBuilder sb = new StringBuilder();

        // Joins pages with commas: every page but the last gets a trailing comma, then the last is
        // added alone. Three pages give p1,p2,p3, and an empty list gives "pages":[] because the
        // loop bound is -1. pages must be set first, as a null list fails here.
        for (int i = 0; i < pages.size() - 1; i++) {
            sb.append(pages.get(i).toJson());
            sb.append(",");
        }
        if (!pages.isEmpty()) {
            sb.append(pages.get(pages.size() - 1).toJson());
        }

        // An unset maximum height or width prints as null.
        return String.format(Locale.US, PATTERN,
                sb.toString(), maxPageHeight, widthForMaxHeight);
    }

    public List<Page> getPages() {
        return pages;
    }

    public void setPages(List<Page> pages) {
        this.pages = pages;
    }

    public Double getMaxPageHeight() {
        return maxPageHeight;
    }

    public void setMaxPageHeight(Double maxPageHeight) {
        this.maxPageHeight = maxPageHeight;
    }

    public Double getWidthForMaxHeight() {
        return widthForMaxHeight;
    }

    public void setWidthForMaxHeight(Double widthForMaxHeight) {
        this.widthForMaxHeight = widthForMaxHeight;
    }
}
