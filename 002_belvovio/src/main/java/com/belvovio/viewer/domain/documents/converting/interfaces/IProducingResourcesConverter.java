package com.belvovio.viewer.domain.documents.converting.interfaces;

import com.belvovio.viewer.interfaces.ResourceStreamFactory;

/**
 * Points what is required during the conversion process.
 */
public interface IProducingResourcesConverter {

    /**
     * Returns the factory that supplies streams for resources produced while converting. It is set
     * through setResourceStreamFactory.
     */
    ResourceStreamFactory getResourceStreamFactory();

    /**
     * Sets the resource stream factory that gives an access to resource streams.
     *
     * @param resourceStreamFactory resource stream factory
     */
    void setResourceStreamFactory(ResourceStreamFactory resourceStreamFactory);
}
