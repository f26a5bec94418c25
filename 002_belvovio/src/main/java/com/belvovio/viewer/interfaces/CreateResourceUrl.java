package com.belvovio.viewer.interfaces;

import com.belvovio.viewer.results.Resource;

/**
 * Returns the URL under which the given page resource is referenced.
 */
@FunctionalInterface
public interface CreateResourceUrl {
    /**
     * Invoke is required to create a url for page resource.
     */
    String invoke(int pageNumber, Resource resource);
}
