/*
 * Carries a PDF view result: the file type and page list held and null-checked by ViewInfoImpl,
 * plus a flag telling whether printing is allowed. The flag is fixed at construction and only read
 * afterwards.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;
import java.util.List;

@Deprecated
@SerializableAttribute
public class PdfViewInfoImpl extends ViewInfoImpl implements Cacheable, PdfViewInfo, Serializable {
    private static final long serialVersionUID = 1L;

    public PdfViewInfoImpl(FileType fileType, java.util.List<Page> pages, boolean printingAllowed) {
        super(fileType, pages);
        mPrintingAllowed = printingAllowed;
    }

    @Override
    public final boolean isPrintingAllowed() {
        return mPrintingAllowed;
    }

    private final boolean mPrintingAllowed;
}
