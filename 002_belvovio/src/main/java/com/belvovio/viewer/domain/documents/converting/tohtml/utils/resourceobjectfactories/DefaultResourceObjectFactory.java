/*
 * Resource naming that passes every name to ResourceNameFactory and wraps that name, together with
 * the embedded flag, in a new Resource. One eagerly created instance is reached through
 * getInstance.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.utils.resourceobjectfactories;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceNameFactory;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories.IResourceObjectFactory;
import com.belvovio.viewer.results.Resource;

public class DefaultResourceObjectFactory implements IResourceObjectFactory {

    /**
     * Created when the class loads, and the private constructor below prevents any other instance.
     */
    private static final IResourceObjectFactory INSTANCE = new DefaultResourceObjectFactory();

    private DefaultResourceObjectFactory() {
    }

    @Override
    public String createResourceName(String resourceExtension) {
        return ResourceNameFactory.createNameFor(resourceExtension);
    }

    @Override
    public Resource createResource(String resourceExtension, boolean embedded) {
        // Each call asks the name factory again, so every Resource gets its own name call.
        return new Resource(ResourceNameFactory.createNameFor(resourceExtension), embedded);
    }

    @Override
    public Resource createResource(FileType fileType, boolean embedded) {
        // Takes the extension from the file type and then names it like the string overload does;
        // a null fileType fails here with a NullPointerException.
        return new Resource(ResourceNameFactory.createNameFor(fileType.getExtension()), embedded);
    }

    @Override
    public Resource createResource(String resourceExtension, int index, boolean embedded) {
        // The index goes to the two-argument overload of the name factory together with the
        // extension.
        return new Resource(ResourceNameFactory.createNameFor(resourceExtension, index), embedded);
    }

    public static IResourceObjectFactory getInstance() {
        return INSTANCE;
    }
}
