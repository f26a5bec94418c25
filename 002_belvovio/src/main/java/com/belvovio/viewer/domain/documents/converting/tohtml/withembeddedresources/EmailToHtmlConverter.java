/*
 * Saves an email document as HTML, with images, fonts and styles embedded in the output stream,
 * using one of two save modes. When email options exist and name a specific page size, a single
 * fixed-layout page is written with HtmlFixedSaveOptions. Otherwise the whole message is saved as
 * flowing HTML, whatever page was requested. Save failures in either branch are logged with their
 * own code and rethrown as BelvoVioException.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.words.HtmlFixedSaveOptions;
import com.aspose.words.HtmlSaveOptions;
import com.aspose.words.PageSet;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.EmailDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.PageSize;

import java.io.OutputStream;

public class EmailToHtmlConverter extends ToHtmlConverter {
    private final EmailDocument mDocument;

    public EmailToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);

        mDocument = documentAs(EmailDocument.class);
    }

    private EmailDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // The initialized check comes first, so getEmailOptions is only read when email options
        // exist. A page size of UNSPECIFIED also takes the flowing branch.
        if (_options.isEmailOptionsInitialized_Internal() && (_options.getEmailOptions().getPageSize() != PageSize.UNSPECIFIED)) {
            HtmlFixedSaveOptions saveOptions = new HtmlFixedSaveOptions();
            // PageSet takes a 0-based index, so pageNumber 3 becomes PageSet(2) and only that page
            // is written.
            saveOptions.setPageSet(new PageSet(pageNumber - 1));
            saveOptions.setShowPageBorder(false);
            // When fonts are excluded, the output is told to rely on fonts on the viewing machine.
            saveOptions.setUseTargetMachineFonts(_options.isExcludeFonts());
            saveOptions.setExportEmbeddedFonts(true);
            saveOptions.setExportEmbeddedCss(true);
            saveOptions.setExportEmbeddedImages(true);
            saveOptions.setExportEmbeddedSvg(true);
            saveOptions.getMetafileRenderingOptions().setRenderingMode(2);
            // The prefix is derived from the page number, so separately rendered pages get
            // distinct CSS class names.
            saveOptions.setCssClassNamesPrefix(getCssClassPrefix(pageNumber));
            try {
                getDocument().getInstance().save(destination, saveOptions);
            } catch (Exception e) {
                ViewerLogger.error(e, "34d624cbbb82 - {}", e.getMessage());
                throw new BelvoVioException(e);
            }
        } else {
            HtmlSaveOptions saveOptions = new HtmlSaveOptions();
            // The prefix for page 1 is used whatever pageNumber is, because this branch renders
            // the message without page selection.
            saveOptions.setCssClassNamePrefix(getCssClassPrefix(1));
            // Fonts are exported as base64 resources unless the view options exclude them. Images
            // are always inlined as base64.
            saveOptions.setExportFontResources(!_options.isExcludeFonts());
            saveOptions.setExportImagesAsBase64(true);
            saveOptions.setExportFontsAsBase64(true);
            try {
                getDocument().getInstance().save(destination, saveOptions);
            } catch (Exception e) {
                ViewerLogger.error(e, "e9ddc6d559a5 - {}", e.getMessage());
                throw new BelvoVioException(e);
            }
        }
    }
}
