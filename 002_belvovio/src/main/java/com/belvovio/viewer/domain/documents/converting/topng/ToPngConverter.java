/*
 * Base for the PNG page converters. It holds the PNG view options that subclasses read while
 * rendering.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.BasePageConverter;
import com.belvovio.viewer.options.PngViewOptions;

public abstract class ToPngConverter extends BasePageConverter {

    protected final PngViewOptions mOptions;

    protected ToPngConverter(IDocument document, PngViewOptions options) {
        super(document);
        // super(document) runs first and null options are rejected after it, so mOptions is never
        // null in subclasses.
        if (options == null) {
            throw new IllegalArgumentException("options");
        }
        mOptions = options;
    }
}
