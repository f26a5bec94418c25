/*
 * Returns a Resource for a dot-prefixed file extension and a nested flag.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils;

import com.belvovio.viewer.results.Resource;

public interface GetResourceCallback {
    Resource getResource(String extension, boolean isNested);
}
