/*
 * Detects whether a word-processing document is encrypted by running Aspose.Words
 * FileFormatUtil.detectFileFormat on a fresh stream that the try block closes. Only format
 * detection runs, and the document is not loaded. Any exception, checked or unchecked, is logged
 * and rethrown as BelvoVioViewerException, so a failed probe never reports the file as
 * unencrypted. The disposal callback is accepted but unused.
 */
package com.belvovio.viewer.domain.fileinforeading.implementation;

import com.aspose.words.FileFormatInfo;
import com.aspose.words.FileFormatUtil;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.fileinforeading.IFileInfoReader;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.results.FileInfo;
import com.belvovio.viewer.utils.Function;

import java.io.Closeable;
import java.io.InputStream;

public class WordProcessingFileInfoReader implements IFileInfoReader {

    private final FileType mFileType;

    public WordProcessingFileInfoReader(FileType fileType) {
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
        try (InputStream stream = fileStreamFactory.invoke()) {
            FileFormatInfo fileInfo = FileFormatUtil.detectFileFormat(stream);
            // This is the Aspose.Words FileFormatInfo; the spreadsheet reader uses the
            // Aspose.Cells type of the same name.
            return fileInfo.isEncrypted();
        } catch (Exception e) {
            ViewerLogger.error(e, "ae80980a8c41");
            throw new BelvoVioViewerException(e);
        }
    }
}
