/*
 * Per page resource, creates an output stream, builds a URL used to reference the resource, and
 * releases the stream afterwards.
 */
package com.belvovio.viewer.interfaces;

import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

public interface ResourceStreamFactory {
    OutputStream createResourceStream(int pageNumber, Resource resource);

    String createResourceUrl(int pageNumber, Resource resource);

    void closeResourceStream(int pageNumber, Resource resource, OutputStream stream);
}
