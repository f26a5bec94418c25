/*
 * Renders one page of a project document to HTML by building save options and saving the document
 * instance straight into the destination. Page size, timescale and date range come from the
 * document; font, CSS and image export settings come from the view options.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.ms.System.StringExtensions;
import com.aspose.tasks.HtmlSaveOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TasksDocument;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;
import java.util.ArrayList;

public class ProjectToHtmlConverter extends ToHtmlConverter {

    private final TasksDocument mDocument;

    public ProjectToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        this.mDocument = documentAs(TasksDocument.class);
    }

    private TasksDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        HtmlSaveOptions saveOptions = getSaveOptions(pageNumber);
        // There is no buffering or wrapping here, so exceptions from save reach the caller
        // unchanged.
        getDocument().getInstance().save(destination, saveOptions);
    }

    private HtmlSaveOptions getSaveOptions(int pageNumber) {

        HtmlSaveOptions saveOptions = new HtmlSaveOptions();
        {
            // The page list starts empty. It is cleared again and given only pageNumber at the
            // end, so each call saves exactly one page.
            saveOptions.setPages(new ArrayList<>());
            saveOptions.setIncludeProjectNameInPageHeader(false);
            saveOptions.setIncludeProjectNameInTitle(false);
            saveOptions.setPageSize(getDocument().getPageSize());
            saveOptions.setTimescale(getDocument().getTimeScale());
            saveOptions.setReduceFooterGap(true);
            saveOptions.setStartDate(getDocument().getRenderFromDate());
            saveOptions.setEndDate(getDocument().getRenderToDate());
        }
        saveOptions.setFontFaceTypes(1);
        saveOptions.setExportCss(2);
        saveOptions.setExportImages(2);
        // Font export is 0 when fonts are excluded and 2 otherwise.
        saveOptions.setExportFonts(_options.isExcludeFonts() ? 0 : 2);

        // A non-empty default font replaces the project's own default font. Without one, the
        // project default stays in use.
        if (!StringExtensions.isNullOrEmpty(_options.getDefaultFontName())) {
            saveOptions.setDefaultFontName(_options.getDefaultFontName());
            saveOptions.setUseProjectDefaultFont(false);
        }
        saveOptions.setCssStylePrefix(getCssClassPrefix(pageNumber));
        saveOptions.getPages().clear();
        saveOptions.getPages().add(pageNumber);

        return saveOptions;
    }
}
