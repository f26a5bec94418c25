/*
 * Opens a stream from the factory, logs a trace when one is available and closes it, then always
 * forwards. Its result is therefore whatever the rest of the chain returns.
 */
package com.belvovio.viewer.domain.filetypedetection;

import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.utils.Function;

import java.io.IOException;
import java.io.InputStream;

public class FileNameFileTypeDetector extends ChainedFileTypeDetector
{
    private final ILogger _logger;

    public FileNameFileTypeDetector(IFileTypeDetectors next, ILogger logger)
    {
        super(next);
        _logger = logger;
    }

    @Override
    public FileType detect(Function.Func0P<InputStream> streamFactory, Function.Func0P<LoadOptions> loadOptionsFactory)
    {
        try (InputStream inputStream = streamFactory.invoke())
        {
            if (inputStream != null)
            {
                // Detection by file name is not implemented; the next detector in the chain is used.
                _logger.trace("bdf2fb2c6106 - can't detect file type by file name!");
            }
        }
        catch (IOException e)
        {
            // A failure while opening or closing the stream is only logged, and detection still
            // continues down the chain.
            _logger.warning(e, "89f5da497f09 - {}", e.getMessage());
        }

        return forward(streamFactory, loadOptionsFactory);
    }
}
