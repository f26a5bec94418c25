/*
 * Contract for converters that write the requested pages into output provided by a
 * FileStreamFactory.
 */
package com.belvovio.viewer.domain.documents.converting.interfaces;

import com.belvovio.viewer.interfaces.FileStreamFactory;

/**
 * @see com.belvovio.viewer.interfaces.FileStreamFactory
 */
public interface IFileConverter {

    void convert(int[] pageNumbers, FileStreamFactory fileStreamFactory);

}
