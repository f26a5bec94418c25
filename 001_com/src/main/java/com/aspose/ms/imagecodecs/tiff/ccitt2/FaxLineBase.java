package com.aspose.ms.imagecodecs.tiff.ccitt2;

import com.aspose.ms.imagecodecs.tiff.ccitt.RunFiller;

/**
 * Adds nothing to FaxLineDecoder and only passes its constructor arguments on.
 */
class FaxLineBase extends FaxLineDecoder {
    /// <summary>
    /// Initializes a new instance of the <see cref="FaxLineBase" /> class.
    /// </summary>
    /// <param name="state">Run buffer.</param>
    /// <param name="width">Image width.</param>
    protected FaxLineBase(RunFiller state, int width) {
        super(state, width);
    }
}
