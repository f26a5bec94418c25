/*
 * Names resources by extension and builds Resource objects from an extension, a FileType, or an
 * extension plus an index, each marked as embedded or not.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.results.Resource;

public interface IResourceObjectFactory {

    String createResourceName(String resourceExtension);

    Resource createResource(String resourceExtension, boolean embedded);

    Resource createResource(FileType fileType, boolean embedded);

    Resource createResource(String resourceExtension, int index, boolean embedded);
}
