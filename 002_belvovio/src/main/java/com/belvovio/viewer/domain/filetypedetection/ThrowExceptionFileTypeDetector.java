/*
 * Alternative chain terminator that fails loudly: it ignores both factories and, instead of
 * returning UNKNOWN, throws a viewer exception advising the caller to set the input file type in
 * LoadOptions.
 */
package com.belvovio.viewer.domain.filetypedetection;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.utils.Function;

import java.io.InputStream;

public class ThrowExceptionFileTypeDetector implements IFileTypeDetectors
{
    @Override
    public final FileType detect(Function.Func0P<InputStream> streamFactory, Function.Func0P<LoadOptions> loadOptionsFactory)
    {
        throw new BelvoVioViewerException(
            "Failed to detect file type. It is recommended to use LoadOptions with specifying input file type.");
    }
}
