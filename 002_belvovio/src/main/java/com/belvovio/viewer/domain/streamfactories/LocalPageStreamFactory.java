/*
 * Writes each page to its own local file. The path comes from a format string with the page number
 * as argument {0}, and any missing parent folder is created before the file is opened. Closing
 * only closes the stream.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.aspose.ms.System.IO.File;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.utils.PathUtils;

import java.io.OutputStream;
import java.nio.file.Path;

public class LocalPageStreamFactory implements PageStreamFactory {
    private final String _filePathFormat;

    public LocalPageStreamFactory(String filePathFormat) {
        _filePathFormat = filePathFormat;
    }

    public LocalPageStreamFactory(Path filePathFormat) {
        _filePathFormat = filePathFormat.toString();
    }

    @Override
    public final OutputStream createPageStream(int pageNumber) {
        // For example, the format "out/page_{0}.html" with page 3 gives "out/page_3.html", and the
        // folder "out" is created if it is absent.
        String filePath = StringExtensions.format(_filePathFormat, new Object[]{pageNumber});
        String folderPath = com.aspose.ms.System.IO.Path.getDirectoryName(filePath);
        if (!StringExtensions.isNullOrEmpty(folderPath)) {
            PathUtils.createDirectoryIfNotExists(folderPath);
        }

        return File.create(filePath).toOutputStream();
    }

    public String getFilePathFormat() {
        return _filePathFormat;
    }

    @Override
    public final void closePageStream(int pageNumber, OutputStream pageStream) {
        Utils.closeStream(pageStream);
    }
}
