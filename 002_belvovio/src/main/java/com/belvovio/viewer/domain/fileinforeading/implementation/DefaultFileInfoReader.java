/*
 * Returns a FileInfo for the configured type without opening the file. The stream factory and the
 * disposal callback are ignored, so no encryption probe runs, and the encrypted flag keeps
 * whatever value the factory sets.
 */
package com.belvovio.viewer.domain.fileinforeading.implementation;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.fileinforeading.IFileInfoReader;
import com.belvovio.viewer.results.FileInfo;
import com.belvovio.viewer.utils.Function;

import java.io.Closeable;
import java.io.InputStream;

public class DefaultFileInfoReader implements IFileInfoReader {

    private final FileType mFileType;

    public DefaultFileInfoReader(FileType fileType) {
        mFileType = fileType;
    }

    @Override
    public FileInfo read(Function.Func0P<InputStream> fileStreamFactory,
                         Function.Func1P0R<Closeable> registerForDisposing) {
        return CacheableFactory.getInstance().newFileInfo(mFileType);
    }
}
