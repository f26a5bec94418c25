/*
 * Contract for one detection step: it receives factories for the input stream and the load options
 * and returns a file type.
 */
package com.belvovio.viewer.domain.filetypedetection;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.utils.Function;

import java.io.InputStream;

public interface IFileTypeDetectors
{
    FileType detect(Function.Func0P<InputStream> streamFactory, Function.Func0P<LoadOptions> loadOptionsFactory);
}
