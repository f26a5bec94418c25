/*
 * Builds the standard chain: options check, then the file-name step, then stream sniffing, ending
 * in a detector that returns UNKNOWN.
 */
package com.belvovio.viewer.domain.filetypedetection;

import com.belvovio.foundation.logging.ILogger;

public class FileTypeDetectorsFactory
{
    private FileTypeDetectorsFactory()
    {
    }

    public static IFileTypeDetectors create(ILogger logger)
    {
        return new CheckPassedFileTypeDetector(new FileNameFileTypeDetector(new StreamFileTypeDetector(new NullFileTypeDetector(), logger), logger), logger);
    }
}
