/*
 * Returns the output stream that a Resource's bytes are written into.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils;

import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

public interface GetResourceStreamCallback {
    OutputStream getResourceStream(Resource resource);
}
