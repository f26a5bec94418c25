package com.belvovio.viewer.domain.response;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Page image URLs of a document.
 */
@Data
@AllArgsConstructor
public class ImageThumb {
    private List<String> image_urls;
}
