/*
 * Base for detectors linked in a chain: each holds the next detector and, when it cannot decide,
 * hands both factories on unchanged through forward.
 */
package com.belvovio.viewer.domain.filetypedetection;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.utils.Function;

import java.io.InputStream;

public abstract class ChainedFileTypeDetector implements IFileTypeDetectors
{
    private final IFileTypeDetectors _next;

    protected ChainedFileTypeDetector(IFileTypeDetectors next)
    {
        _next = next;
    }

    public IFileTypeDetectors getNext()
    {
        return _next;
    }

    /**
     * The original factories are passed on, not an opened stream, so the next detector opens its
     * own stream.
     */
    protected final FileType forward(Function.Func0P<InputStream> streamFactory, Function.Func0P<LoadOptions> loadOptionsFactory)
    {
        return getNext().detect(streamFactory, loadOptionsFactory);
    }
}
