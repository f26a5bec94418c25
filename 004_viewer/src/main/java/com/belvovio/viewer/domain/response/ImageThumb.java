/*
 * Wraps the page URL list so it serializes as a JSON object with a single image_urls key. The list
 * is stored by reference, not copied.
 */
package com.belvovio.viewer.domain.response;

import java.util.List;

/**
 * Page image URLs of a document.
 */
public class ImageThumb {
    private List<String> image_urls;

    public ImageThumb(List<String> image_urls) {
        this.image_urls = image_urls;
    }

    public List<String> getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(List<String> image_urls) {
        this.image_urls = image_urls;
    }
}
