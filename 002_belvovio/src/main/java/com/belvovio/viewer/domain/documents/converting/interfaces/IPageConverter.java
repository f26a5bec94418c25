/*
 * Contract for converting one page into a stream provided by a PageStreamFactory.
 */
package com.belvovio.viewer.domain.documents.converting.interfaces;

import com.belvovio.viewer.interfaces.PageStreamFactory;

/**
 * @see PageStreamFactory
 */
public interface IPageConverter {

    void convert(int pageNumber, PageStreamFactory pageStreamFactory);

}
