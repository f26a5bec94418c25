/*
 * Renders one page of a project schedule to PNG. It builds fresh image save options from the
 * document's page size, timescale and date range, then saves the whole project instance with only
 * that page selected.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.ms.System.StringExtensions;
import com.aspose.tasks.ImageSaveOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TasksDocument;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;
import java.util.ArrayList;

public class ProjectToPngConverter extends ToPngConverter {

    private final TasksDocument mDocument = documentAs(TasksDocument.class);

    public ProjectToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
    }

    public TasksDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        ImageSaveOptions saveOptions = getSaveOptions(pageNumber);
        getDocument().getInstance().save(destination, saveOptions);
    }

    private ImageSaveOptions getSaveOptions(int pageNumber) {
        // 4 is the PNG save format
        ImageSaveOptions saveOptions = new ImageSaveOptions(4);
        // Single-page rendering is turned off so that the page list below decides which page is
        // written.
        saveOptions.setRenderToSinglePage(false);
        saveOptions.setPages(new ArrayList<>());
        saveOptions.setPageSize(getDocument().getPageSize());
        saveOptions.setTimescale(getDocument().getTimeScale());
        saveOptions.setReduceFooterGap(true);
        saveOptions.setStartDate(getDocument().getRenderFromDate());
        saveOptions.setEndDate(getDocument().getRenderToDate());
        // A non-empty configured font replaces the project's default font. Turning off the project
        // default font lets that override apply.
        if (!StringExtensions.isNullOrEmpty(mOptions.getDefaultFontName())) {
            saveOptions.setDefaultFontName(mOptions.getDefaultFontName());
            saveOptions.setUseProjectDefaultFont(false);
        }
        // After this the list holds only pageNumber, passed as given without any index conversion.
        saveOptions.getPages().clear();
        saveOptions.getPages().add(pageNumber);
        return saveOptions;
    }
}
