package com.belvovio.foundation.adapters;

import com.belvovio.foundation.utils.wrapper.stream.BelvoVioInputStream;

/**
 * Detects the file type code (see {@link com.belvovio.foundation.domain.FileType}) of a stream
 * from its content; -1 when it is not recognised.
 */
public interface IStreamToFileTypeAdapter {
    int streamToFileType(BelvoVioInputStream documentStream);
}
