/*
 * Chain terminator that ignores both factories and returns UNKNOWN, so a chain ending here yields
 * UNKNOWN rather than an exception.
 */
package com.belvovio.viewer.domain.filetypedetection;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.utils.Function;

import java.io.InputStream;

public class NullFileTypeDetector implements IFileTypeDetectors
{
    @Override
    public final FileType detect(Function.Func0P<InputStream> streamFactory, Function.Func0P<LoadOptions> loadOptionsFactory)
    {
        return FileType.UNKNOWN;
    }
}
