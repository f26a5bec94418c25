/*
 * Adapts one input stream into a reader: the stream is handed to DataFileUtils at construction,
 * each read asks it for an input stream, and close releases it.
 */
package com.belvovio.viewer.interfaces.implementation;

import com.belvovio.foundation.utils.DataFileUtils;
import com.belvovio.viewer.interfaces.FileReader;

import java.io.Closeable;
import java.io.InputStream;

public class StreamFileReader implements FileReader, Closeable {
    private final DataFileUtils mDataFile;

    public StreamFileReader(final InputStream fileStream) {
        mDataFile = DataFileUtils.create(fileStream);
    }

    @Override
    public InputStream read() {
        return mDataFile.createInputStream();
    }

    @Override
    public void close() {
        if (mDataFile != null) {
            mDataFile.close();
        }
    }
}
