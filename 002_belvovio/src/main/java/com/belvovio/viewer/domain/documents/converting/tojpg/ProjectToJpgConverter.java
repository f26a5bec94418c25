/*
 * Renders one page of a project schedule to JPEG. Each call builds fresh save options from the
 * document's page size, timescale and render date range plus the configured quality. It optionally
 * replaces the project's own font, then limits the output to the requested page.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.ms.System.StringExtensions;
import com.aspose.tasks.ImageSaveOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TasksDocument;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;
import java.util.ArrayList;

public class ProjectToJpgConverter extends ToJpgConverter {

	private final TasksDocument mDocument;

	public ProjectToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = this.<TasksDocument> documentAs(TasksDocument.class);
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

		// 5 is the JPEG save format
		ImageSaveOptions saveOptions = new ImageSaveOptions(5);
		saveOptions.setJpegQuality(_options.getQuality());
		saveOptions.setRenderToSinglePage(false);
		// The page list starts empty and is cleared again just before the page number is added, so
		// it ends with exactly one entry. That entry is the page number as given, not a 0-based
		// index.
		saveOptions.setPages(new ArrayList<Integer>());
		saveOptions.setPageSize(getDocument().getPageSize());
		saveOptions.setTimescale(getDocument().getTimeScale());
		saveOptions.setReduceFooterGap(true);
		saveOptions.setStartDate(getDocument().getRenderFromDate());
		saveOptions.setEndDate(getDocument().getRenderToDate());

		// Only a non-empty font name turns off the project's default font; otherwise the project's
		// font is kept.
		if (!StringExtensions.isNullOrEmpty(_options.getDefaultFontName())) {
			saveOptions.setDefaultFontName(_options.getDefaultFontName());
			saveOptions.setUseProjectDefaultFont(false);
		}

		saveOptions.getPages().clear();
		saveOptions.getPages().add(pageNumber);
		return saveOptions;
	}
}
