/*
 * Turns a Resource into the path string that the HTML uses to reference it.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils;

import com.belvovio.viewer.results.Resource;

public interface GetResourcePathCallback {
    String getResourcePath(Resource resource);
}
