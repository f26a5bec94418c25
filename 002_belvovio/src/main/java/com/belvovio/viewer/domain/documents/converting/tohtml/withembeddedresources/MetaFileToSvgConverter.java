/*
 * Renders a metafile image document to SVG in memory for the SVG-based HTML converter base class.
 * getSaveOptions pairs the document's rasterization options with an SvgResourceSaver callback that
 * controls font export. getSvgStream saves the whole image with those options and returns the
 * buffer as an input stream.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.imaging.imageoptions.SvgOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.ImagingDocument;
import com.belvovio.viewer.domain.documents.utils.SvgResourceSaver;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.InputStream;

public class MetaFileToSvgConverter extends ToSvgConverter {
    private final ImagingDocument mDocument;

    public MetaFileToSvgConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);

        mDocument = documentAs(ImagingDocument.class);
    }

    private ImagingDocument getDocument() {
        return mDocument;
    }

    @Override
    public InputStream getSvgStream(int pageNumber) {
        ByteArrayStream svgStream = new ByteArrayStream();
        SvgOptions saveOptions = getSaveOptions();
        // The page number is ignored because the whole image is saved. Save errors propagate from
        // here unwrapped.
        getDocument().getInstance().save(svgStream, saveOptions);
        try {
            return svgStream.createAutoCloseableInputStream();
        } finally {
            svgStream.closeIgnoringException();
        }
    }


    private SvgOptions getSaveOptions() {
        SvgOptions saveOptions = new SvgOptions();
        // Rasterization options come from the document, so vector drawing settings are defined
        // there rather than here.
        saveOptions.setVectorRasterizationOptions(getDocument().createRasterizationOptions());

        SvgResourceSaver resourceSaver = new SvgResourceSaver();
        // The resource saver exports fonts unless the view options exclude them.
        resourceSaver.setExportFonts(!_options.isExcludeFonts());
        saveOptions.setCallback(resourceSaver);

        return saveOptions;
    }
}
