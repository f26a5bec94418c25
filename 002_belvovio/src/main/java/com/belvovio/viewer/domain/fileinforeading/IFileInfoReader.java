package com.belvovio.viewer.domain.fileinforeading;

import com.belvovio.viewer.results.FileInfo;
import com.belvovio.viewer.utils.Function;

import java.io.Closeable;
import java.io.InputStream;

/**
 * Reads the information about a file (type, encrypted or not) of one file family.
 */
public interface IFileInfoReader {
    /**
     * @param fileStreamFactory    opens a new stream over the file
     * @param registerForDisposing registers what the reader opens, to be closed with the viewer
     */
    FileInfo read(Function.Func0P<InputStream> fileStreamFactory,
                  Function.Func1P0R<Closeable> registerForDisposing);
}
