package com.belvovio.viewer.domain.documents.converting;

import com.belvovio.viewer.domain.documents.converting.interfaces.IFileConverter;
import com.belvovio.viewer.interfaces.FileStreamFactory;

/**
 * NullFileConverter.
 */
public class NullFileConverter implements IFileConverter {

    /**
     * This is the single shared instance, and the constructor is private. Factories detect "no
     * converter" by comparing identity with it.
     */
    public static final NullFileConverter Instance = new NullFileConverter();

    private NullFileConverter() {
    }

    /**
     * Does nothing.
     *
     * @param pageNumbers       array of page numbers.
     * @param fileStreamFactory a factory that gives an access to resource
     *                          streams.
     */
    @Override
    public final void convert(int[] pageNumbers, FileStreamFactory fileStreamFactory) {
    }
}
