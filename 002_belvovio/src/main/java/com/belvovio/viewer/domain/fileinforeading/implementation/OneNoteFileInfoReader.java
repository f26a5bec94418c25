/*
 * Decides whether a OneNote notebook is protected by fully loading it with Aspose.Note's Document
 * from a fresh stream and watching for IncorrectPasswordException. The loaded document is dropped
 * at once, and nothing is passed to the disposal callback. A password failure sets encrypted to
 * true. An I/O failure is logged and rethrown as BelvoVioViewerException.
 */
package com.belvovio.viewer.domain.fileinforeading.implementation;

import com.aspose.note.Document;
import com.aspose.note.IncorrectPasswordException;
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

public class OneNoteFileInfoReader implements IFileInfoReader {

    private final FileType mFileType;

    public OneNoteFileInfoReader(FileType fileType) {
        mFileType = fileType;
    }

    @Override
    public FileInfo read(Function.Func0P<InputStream> fileStreamFactory,
                         Function.Func1P0R<Closeable> registerForDisposing) {
        FileInfo fileInfo = CacheableFactory.getInstance().newFileInfo(mFileType);
        fileInfo.setEncrypted(checkIfEncrypted(fileStreamFactory));
        return fileInfo;
    }

    private boolean checkIfEncrypted(Function.Func0P<InputStream> fileStreamFactory) {
        boolean encrypted = false;
        try (InputStream stream = fileStreamFactory.invoke()) {
            // Loading fails with IncorrectPasswordException for protected notebooks
            new Document(stream);
        } catch (IncorrectPasswordException e) {
            // A protected notebook is an expected result, so it is logged at trace level rather
            // than as an error.
            ViewerLogger.trace(e, "ae4d0ca05a2d");
            encrypted = true;
        } catch (IOException e) {
            // Only IOException is wrapped here; other exception types, unchecked ones included,
            // propagate unchanged.
            ViewerLogger.error(e, "8d03b0b3ab73 - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }

        return encrypted;
    }
}
