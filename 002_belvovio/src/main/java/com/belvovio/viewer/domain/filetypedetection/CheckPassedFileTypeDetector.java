/*
 * Returns a file type the caller already set in the load options without reading content. It opens
 * the stream only to report PDF for input marked as AI whose content is a PDF. When the options
 * say UNKNOWN, the decision passes down the chain.
 */
package com.belvovio.viewer.domain.filetypedetection;

import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.utils.Function;

import java.io.IOException;
import java.io.InputStream;

public class CheckPassedFileTypeDetector extends ChainedFileTypeDetector
{
    private final ILogger _logger;

    public CheckPassedFileTypeDetector(IFileTypeDetectors next, ILogger logger)
    {
        super(next);
        _logger = logger;
    }

    @Override
    public FileType detect(Function.Func0P<InputStream> streamFactory, Function.Func0P<LoadOptions> loadOptionsFactory)
    {
        LoadOptions loadOptions = loadOptionsFactory.invoke();
        try (InputStream stream = streamFactory.invoke())
        {
            // The short-circuit means isPdf reads the stream only when the options say AI; a PDF
            // sent as AI comes back as PDF.
            if (loadOptions.getFileType() == FileType.AI && StreamFileTypeDetector.isPdf(stream, _logger))
            {
                return FileType.PDF;
            }
        }
        catch (IOException e)
        {
            // An IOException, for example from closing the stream, stops detection with a viewer
            // exception instead of being forwarded.
            ViewerLogger.error(e, "c81148e9dbf6");
            throw new BelvoVioViewerException(e);
        }

        if (FileType.UNKNOWN != loadOptions.getFileType())
        {
            return loadOptions.getFileType();
        }

        return forward(streamFactory, loadOptionsFactory);
    }
}
