/*
 * Writes the output file to one fixed local path, creating the parent folder first when the path
 * names one. Each createFileStream call creates the file at that path again, and closing only
 * closes the stream.
 */
package com.belvovio.viewer.domain.streamfactories;

import com.aspose.ms.System.IO.File;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.utils.PathUtils;

import java.io.OutputStream;
import java.nio.file.Path;

public class LocalFileStreamFactory implements FileStreamFactory {
    private final String _outputFilePath;

    public LocalFileStreamFactory(String outputFilePath) {
        _outputFilePath = outputFilePath;
    }

    public LocalFileStreamFactory(Path outputFilePath) {
        _outputFilePath = outputFilePath.toString();
    }

    @Override
    public final OutputStream createFileStream() {
        String folderPath = com.aspose.ms.System.IO.Path.getDirectoryName(_outputFilePath);
        // A bare file name gives a null or empty directory, so no folder is created and the
        // relative path resolves against the working directory.
        if (!StringExtensions.isNullOrEmpty(folderPath)) {
            PathUtils.createDirectoryIfNotExists(folderPath);
        }
        return File.create(_outputFilePath).toOutputStream();
    }

    @Override
    public final void closeFileStream(OutputStream fileStream) {
        Utils.closeStream(fileStream);
    }

    public String getOutputFilePath() {
        return _outputFilePath;
    }
}
