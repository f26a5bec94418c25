/*
 * Renders pages of a CAD drawing as PNG images for HTML output. Each saveImage call moves the
 * viewport to the page's tile when pages are divided by coordinates. It then reapplies per-page
 * rasterization settings to one PngOptions instance kept in a field and saves the drawing into the
 * stream. Any exception becomes a viewer exception with one of two messages.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.cad.ImageOptionsBase;
import com.aspose.cad.imageoptions.CadRasterizationOptions;
import com.aspose.cad.imageoptions.PngOptions;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.CadDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.DivideIntoPagesBy;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class CadToSingleImageHtmlConverter extends SingleImageToHtmlConverter {
    private final CadDocument mDocument;
    /**
     * Created on the first page and shared by all later pages of this converter, so it holds
     * mutable state that each call overwrites with its own page's settings.
     */
    private ImageOptionsBase _saveOptions;

    public CadToSingleImageHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        this.mDocument = this.<CadDocument>documentAs(CadDocument.class);
    }

    @Override
    public FileType getOutputFileType() {
        return FileType.PNG;
    }

    @Override
    public void saveImage(int pageNumber, OutputStream result) {
        try {
            if (mDocument.getDivideIntoPagesBy() == DivideIntoPagesBy.COORDINATES) {
                mDocument.setViewPortForTileRendering(pageNumber);
            }
            ImageOptionsBase saveOptions = getSaveOptions(pageNumber);
            mDocument.getInstance().save(result, saveOptions);
        } catch (Exception ex) {
            // Unlike the SVG converter, this catches every Exception and tests the message with
            // plain String.contains; a null message falls to the generic branch.
            if (ex.getMessage() != null && ex.getMessage().contains("Parameter is not valid.")) {
                throw new BelvoVioViewerException("CAD document rendering failed.Please check that CadOptions sizing options do not have too low or too high values.");
            } else {
                throw new BelvoVioViewerException("CAD document rendering failed");
            }
        }
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber) {
        return mDocument.getImageLayout();
    }

    private ImageOptionsBase getSaveOptions(int pageNumber) {
        // Save options are created once and reused for every page
        if (_saveOptions == null) {
            _saveOptions = new PngOptions();
            _saveOptions.setVectorRasterizationOptions(mDocument.createRasterizationOptions());
        }
        // Runs on every call, not only the first, so the shared rasterization options describe the
        // page being saved.
        mDocument.setPageRasterizationOptions(
                (CadRasterizationOptions) _saveOptions.getVectorRasterizationOptions(), pageNumber);
        return _saveOptions;
    }
}
