package com.belvovio.viewer.domain.documents.utils;

import com.aspose.email.MailMessage;
import com.aspose.email.MboxLoadOptions;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.ms.System.GC;
import com.belvovio.foundation.utils.DataFileUtils;
import com.belvovio.foundation.utils.common.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reader of mbox storage.
 */
public class MboxStorageReader implements IMailStorageReader {

    private final MboxLoadOptions mOptions;

    private DataFileUtils mMboxStorageReader = null;

    // Streams read lazily by the enumerations handed out; closed at dispose.
    private final List<InputStream> mOpenStreams = new ArrayList<>();

    /**
     * Create MBOX storage reader
     *
     * @param stream storage to read
     * @param options mail options
     */
    public MboxStorageReader(InputStream stream, MboxLoadOptions options) {
        mMboxStorageReader = DataFileUtils.create(stream, true);
        mOptions = options;
    }

    /**
     * Provides an enumerator that can iterate through the generic data from the current MBOX storage.
     */
    @Override
    public IGenericEnumerable<MailMessage> enumerateMessages() {
        InputStream inputStream = mMboxStorageReader.createInputStream();
        try {
            com.aspose.email.MboxStorageReader reader = com.aspose.email.MboxStorageReader.createReader(inputStream, mOptions);
            mOpenStreams.add(inputStream);
            return reader.enumerateMessages();
        } catch (RuntimeException e) {
            Utils.closeStream(inputStream);
            throw e;
        }
    }

    /**
     * Dispose memory.
     */
    @Override
    public void dispose() {
        for (InputStream stream : mOpenStreams) {
            Utils.closeStream(stream);
        }
        mOpenStreams.clear();
        if (mMboxStorageReader != null) {
            mMboxStorageReader.close();
        }
        GC.suppressFinalize(this);
    }

    /**
     * Closes the MboxStorageReader and the underlying stream, and releases any system resources associated with the reader.
     */
    @Override
    public void close() {
        dispose();
    }
}
