/*
 * Saves an SVG document again as SVG and returns it as an input stream. The converter itself is
 * set as the resource callback on the SvgOptions, so during the save it marks every image as
 * embedded and chooses how fonts are stored from isExcludeFonts.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.imaging.fileformats.svg.FontStoringArgs;
import com.aspose.imaging.fileformats.svg.ISvgResourceKeeperCallback;
import com.aspose.imaging.imageoptions.SvgOptions;
import com.aspose.ms.System.Text.Encoding;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.SvgDocument;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.InputStream;

public class SvgToSvgConverter extends ToSvgConverter implements ISvgResourceKeeperCallback {

    private final SvgDocument mDocument;

    public SvgToSvgConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        this.mDocument = documentAs(SvgDocument.class);
    }

    private SvgDocument getDocument() {
        return mDocument;
    }

    @Override
    public InputStream getSvgStream(int pageNumber) {
        SvgOptions saveOptions = getSaveOptions();
        ByteArrayStream svgStream = new ByteArrayStream();
        getDocument().getInstance().save(svgStream, saveOptions);
        try {
            // The input stream is created before the finally block closes the buffer, and errors
            // from that close are ignored.
            return svgStream.createAutoCloseableInputStream();
        } finally {
            svgStream.closeIgnoringException();
        }
    }

    private SvgOptions getSaveOptions() {
        SvgOptions saveOptions = new SvgOptions();
        saveOptions.setCallback(this);
        return saveOptions;
    }

    @Override
    public final String onImageResourceReady(byte[] imageData, int imageType, String suggestedFileName, boolean[] useEmbeddedImage) {
        // The one-element array carries the result back to the library; every image is marked as
        // embedded, and the suggested file name is returned unchanged.
        useEmbeddedImage[0] = true;
        return suggestedFileName;
    }

    @Override
    public final void onFontResourceReady(FontStoringArgs args) {
        // The font store type is 0 when fonts are excluded and 2 otherwise.
        args.setFontStoreType(_options.isExcludeFonts() ? 0 : 2);
    }

    @Override
    public final String onSvgDocumentReady(byte[] htmlData, String suggestedFileName) {
        return Encoding.getUTF8().getString(htmlData);
    }
}
