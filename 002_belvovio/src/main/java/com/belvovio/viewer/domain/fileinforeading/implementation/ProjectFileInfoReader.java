/*
 * Marks a project file as encrypted when Aspose.Tasks reports it as password protected. A fresh
 * stream from the factory is read by Project.getProjectFileInfo and then closed by
 * try-with-resources. The disposal callback goes unused because nothing is left open. An
 * IOException is logged with its message and rethrown wrapped in BelvoVioViewerException, while
 * other exceptions pass through.
 */
package com.belvovio.viewer.domain.fileinforeading.implementation;

import com.aspose.tasks.Project;
import com.aspose.tasks.ProjectFileInfo;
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

public class ProjectFileInfoReader implements IFileInfoReader {

    private final FileType mFileType;

    public ProjectFileInfoReader(FileType fileType) {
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
            ProjectFileInfo info = Project.getProjectFileInfo(stream);
            // Only the static file-info probe is used, so no Project object is built.
            return info.isPasswordProtected();
        } catch (IOException e) {
            ViewerLogger.error(e, "91e1bdca9350 - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
    }
}
