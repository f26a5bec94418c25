/*
 * Saves the wrapped tasks document to PDF in one call through Aspose.Tasks. The save options
 * combine the requested pages with the page size, timescale and start and end dates that the
 * document reports. They also reduce the footer gap and may carry a default font.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.ms.System.StringExtensions;
import com.aspose.tasks.PdfSaveOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TasksDocument;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ProjectToPdfConverter extends ToPdfConverter {

    private final TasksDocument mDocument = documentAs(TasksDocument.class);

    public ProjectToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }

    public TasksDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination) {
        PdfSaveOptions saveOptions = getSaveOptions(pageNumbers);
        getDocument().getInstance().save(destination, saveOptions);
    }

    private PdfSaveOptions getSaveOptions(int[] pageNumbers) {
        // The int array is boxed into a list because setPages takes a list; for {2, 5} the list is
        // [2, 5], in the same order.
        List<Integer> listOfNumbers = new ArrayList<>();

        for (int page : pageNumbers) {
            listOfNumbers.add(page);
        }
        PdfSaveOptions saveOptions = new PdfSaveOptions();
        saveOptions.setPageSize(getDocument().getPageSize());
        saveOptions.setTimescale(getDocument().getTimeScale());
        saveOptions.setReduceFooterGap(true);
        saveOptions.setPages(listOfNumbers);
        saveOptions.setStartDate(getDocument().getRenderFromDate());
        saveOptions.setEndDate(getDocument().getRenderToDate());
        // A non-empty default font name is set and the project's own default font is switched off;
        // otherwise neither font setting is touched.
        if (!StringExtensions.isNullOrEmpty(_options.getDefaultFontName())) {
            saveOptions.setDefaultFontName(_options.getDefaultFontName());
            saveOptions.setUseProjectDefaultFont(false);
        }

        return saveOptions;
    }
}
