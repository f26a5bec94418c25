/*
 * Decides whether a PDF needs a password to open, using Aspose.PDF's PdfFileInfo facade over a
 * fresh stream from the factory. The facade is registered for disposal through a Closeable
 * wrapper, so the caller closes it later. The stream itself is closed when the try block ends.
 * IOException is logged with its message and rethrown wrapped.
 */
package com.belvovio.viewer.domain.fileinforeading.implementation;

import com.aspose.pdf.facades.PdfFileInfo;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.fileinforeading.IFileInfoReader;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.results.FileInfo;
import com.belvovio.viewer.utils.Function;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class PdfFileInfoReader implements IFileInfoReader {

    private final FileType mFileType;

    public PdfFileInfoReader(FileType fileType) {
        mFileType = fileType;
    }

    @Override
    public FileInfo read(Function.Func0P<InputStream> fileStreamFactory,
                         Function.Func1P0R<Closeable> registerForDisposing) {
        FileInfo fileInfo = CacheableFactory.getInstance().newFileInfo(mFileType);
        fileInfo.setEncrypted(checkIfEncrypted(fileStreamFactory, registerForDisposing));
        return fileInfo;
    }

    private boolean checkIfEncrypted(Function.Func0P<InputStream> fileStreamFactory,
                                     Function.Func1P0R<Closeable> registerForDisposing) {
        try (InputStream stream = fileStreamFactory.invoke()) {

            PdfFileInfo fileInfo = new PdfFileInfo(stream);
            // PdfFileInfo is wrapped in an anonymous Closeable so that the caller's disposal
            // callback can close it.
            registerForDisposing.invoke(new Closeable() {
                @Override
                public void close() {
                    fileInfo.close();
                }
            });

            // Both flags must hold, so an encrypted file with no open password returns false and
            // counts as not encrypted.
            return fileInfo.isEncrypted() && fileInfo.hasOpenPassword();
        } catch (IOException e) {
            // Only IOException is caught here, including one raised while closing the stream;
            // other exceptions propagate unchanged.
            ViewerLogger.error(e, "7011dad249eb - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
    }
}
