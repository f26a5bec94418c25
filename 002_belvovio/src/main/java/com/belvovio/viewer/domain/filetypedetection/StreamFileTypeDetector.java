/*
 * Detects the file type from content. The stream is wrapped and handed, with the password from the
 * load options, to the library adapter, and its numeric result is mapped to a FileType. The value
 * -1 means no answer, and only then does detection pass to the next detector. isPdf is a static
 * helper used by the options check; it tests for PDF content and rewinds the stream.
 */
package com.belvovio.viewer.domain.filetypedetection;

import com.belvovio.foundation.adapters.StreamToFileTypeAdapter;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.utils.wrapper.stream.BelvoVioInputStream;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.common.FileTypeUtils;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.utils.Function;
import com.belvovio.viewer.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

public class StreamFileTypeDetector extends ChainedFileTypeDetector
{
    /**
     * Shared message logged whenever no type is found, including by isPdf.
     */
    public static final String FAILED_TO_DETECT_FILE_TYPE = "Failed to detect file type.";
    private final ILogger _logger;

    public StreamFileTypeDetector(IFileTypeDetectors next, ILogger logger)
    {
        super(next);
        _logger = logger;
    }

    /**
     * Returns false instead of throwing when the adapter fails, and seeks back to the start in
     * finally so the caller can read the stream again. The wrapper is not closed here, so closing
     * stays with the caller.
     */
    public static boolean isPdf(InputStream stream, ILogger logger)
    {
        StreamToFileTypeAdapter adapter = new StreamToFileTypeAdapter();
        BelvoVioInputStream inputSteam = new BelvoVioInputStream(stream);
        logger.trace("Detecting if file is PDF.");
        try
        {
            return adapter.isPdf(inputSteam);
        }
        catch (Exception e)
        {
            logger.warning(FAILED_TO_DETECT_FILE_TYPE);
            return false;
        }
        finally
        {
            StreamUtils.safeSeekToStart(stream);
        }
    }

    @Override
    public FileType detect(Function.Func0P<InputStream> streamFactory, Function.Func0P<LoadOptions> loadOptionsFactory)
    {
        LoadOptions loadOptions = loadOptionsFactory.invoke();

        StreamToFileTypeAdapter adapter = new StreamToFileTypeAdapter();
        // The -1 sentinel remains when the stream is null, when opening or closing it throws
        // IOException, or when the adapter throws a RuntimeException that getDetectedType
        // swallows.
        int detectedType = -1;
        _logger.trace("Detecting file type from stream.");
        try (InputStream stream = streamFactory.invoke())
        {
            if (stream != null)
                detectedType = getDetectedType(loadOptions, adapter, detectedType, stream);
        }
        catch (IOException e)
        {
            ViewerLogger.warning(e, "18efc6ccd13e - {}", e.getMessage());
        }
        // Any other value ends the chain here, even when mapping yields UNKNOWN: that case is
        // logged as a failure, but UNKNOWN is still returned and later detectors are not asked.
        if (detectedType != -1)
        {
            FileType fileType = FileTypeUtils.mapFileType(detectedType);
            if (fileType == FileType.UNKNOWN)
                _logger.warning(FAILED_TO_DETECT_FILE_TYPE);
            else
                _logger.trace("File type detected successfully: {} ({})", fileType.getFileFormat(), fileType.getExtension());
            return fileType;
        }
        else
        {
            _logger.warning(FAILED_TO_DETECT_FILE_TYPE);
        }
        return forward(streamFactory, loadOptionsFactory);
    }

    /**
     * Returns the detectedType passed in when the adapter throws a RuntimeException other than
     * BelvoVioException.
     */
    private int getDetectedType(LoadOptions loadOptions, StreamToFileTypeAdapter adapter, int detectedType, InputStream stream)
    {
        try (BelvoVioInputStream inputSteam = new BelvoVioInputStream(stream))
        {
            // The wrapper is declared in try-with-resources, so it is closed before a value is
            // returned or an exception leaves.
            detectedType = adapter.streamToFileType(inputSteam, loadOptions.getPassword());
        }
        catch (BelvoVioException e)
        {
            // This exact library message becomes a viewer exception that names the lowest
            // supported Excel version. Any other BelvoVioException is rethrown without being
            // logged.
            if (e.getMessage() != null && e.getMessage().equals("Excel2.1 or earlier file format is not supported."))
                throw new BelvoVioViewerException("Excel2.1 or earlier file format is not supported. Only versions from Excel 5.0 are supported.");
            throw e;
        }
        catch (RuntimeException e)
        {
            // The exception is logged and swallowed, leaving detectedType as passed in (-1 from
            // detect), which makes detect forward to the next detector.
            _logger.warning(e, "994a30657da8 - {}", e.getMessage());
        }
        return detectedType;
    }
}
