package com.belvovio.viewer.domain.documents.utils;

import com.aspose.email.MailMessage;
import com.aspose.email.MboxLoadOptions;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.ms.System.GC;
import com.belvovio.foundation.utils.DataFileUtils;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reader of mbox storage.
 */
public class MboxStorageReader implements IMailStorageReader {

    private final MboxLoadOptions mOptions;

    private DataFileUtils mMboxStorageReader = null;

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
        try (InputStream inputStream = mMboxStorageReader.createInputStream()) {
            com.aspose.email.MboxStorageReader reader = com.aspose.email.MboxStorageReader.createReader(inputStream, mOptions);
            return reader.enumerateMessages();
        } catch (IOException e) {
            ViewerLogger.error(e, "1a629f3eced3 - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
    }

    /**
     * Dispose memory.
     */
    @Override
    public void dispose() {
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
