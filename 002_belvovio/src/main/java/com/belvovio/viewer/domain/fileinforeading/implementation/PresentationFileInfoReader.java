/*
 * Sets the encrypted flag for a presentation from the Aspose.Slides IPresentationInfo, which it
 * gets through the PresentationFactory singleton on a fresh stream. The stream is opened and
 * closed within the check. The disposal callback is accepted but not used, since nothing stays
 * open after the probe. An IOException, including one from closing the stream, is logged and
 * rethrown as BelvoVioViewerException; other exceptions propagate.
 */
package com.belvovio.viewer.domain.fileinforeading.implementation;

import com.aspose.slides.IPresentationInfo;
import com.aspose.slides.PresentationFactory;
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

public class PresentationFileInfoReader implements IFileInfoReader {

    private final FileType mFileType;

    public PresentationFileInfoReader(FileType fileType) {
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
            IPresentationInfo presentationInfo = PresentationFactory.getInstance().getPresentationInfo(stream);
            // The flag comes from the info object alone, and no Presentation instance is created
            // here.
            return presentationInfo.isEncrypted();
        } catch (IOException e) {
            ViewerLogger.error(e, "1b01bf6c81f3 - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
    }
}
