/*
 * Renders one page of a plain-text document to JPEG. convertPage asks getSaveOptions for options
 * narrowed to a single page, then hands them and the stream to the text instance's saveAsJpg.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TextDocument;
import com.belvovio.viewer.domain.documents.utils.TextDocumentSaveOptions;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class TextToJpgConverter extends ToJpgConverter {

	private final TextDocument mDocument;

	public TextToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = documentAs(TextDocument.class);
	}

	@Override
	protected void convertPage(int pageNumber, OutputStream destination) {
		TextDocumentSaveOptions saveOptions = getSaveOptions(pageNumber);
		mDocument.getInstance().saveAsJpg(destination, saveOptions);
	}

	/**
	 * Works on the document's own save-options object rather than a new one, and sets format,
	 * quality, count and index on every call.
	 */
	private TextDocumentSaveOptions getSaveOptions(int pageNumber) {
		TextDocumentSaveOptions saveOptions = mDocument.getSaveOptions();
		saveOptions.setImageFormat(ImageFormat.getJpeg());
		saveOptions.setJpegQuality(_options.getQuality());
		saveOptions.setPageCount(1);
		// Page numbers start at 1 and the index at 0, so page 3 becomes index 2; with a page count
		// of 1, only that page is rendered.
		saveOptions.setPageIndex(pageNumber - 1);
		return saveOptions;
	}

	public TextDocument getDocument() {
		return mDocument;
	}
}
