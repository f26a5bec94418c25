/*
 * Renders one page of an HTML-family document to JPEG through Aspose.Words ImageSaveOptions.
 * getSaveOptions builds those options once and caches them in a field. On each call it points them
 * at the requested page and installs a progress callback that forwards estimated progress to the
 * document's saving callback. convertPage saves with them, and any failure is logged and rethrown
 * wrapped.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.words.ImageSaveOptions;
import com.aspose.words.PageSet;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WebDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class WebToJpgConverter extends ToJpgConverter {

	/**
	 * Null until the first getSaveOptions call and reused afterwards, so its JPEG quality is the
	 * one the view options held at that first call.
	 */
	private ImageSaveOptions _saveOptions;
	/**
	 * Replaceable through setDocument; convertPage saves whichever document the field holds when
	 * it runs.
	 */
	private WebDocument _document;

	public WebToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		_document = documentAs(WebDocument.class);
	}

	public WebDocument getDocument() {
		return _document;
	}

	public void setDocument(WebDocument document) {
		_document = document;
	}

	@Override
	protected void convertPage(int pageNumber, OutputStream destination) {
		ImageSaveOptions saveOptions = getSaveOptions(pageNumber);
		try {
			_document.getInstance()
					.save(destination, saveOptions);
		} catch (Exception e) {
			// Any exception from saving, checked or not, is logged and then rethrown wrapped in
			// BelvoVioViewerException, so callers see one exception type.
			ViewerLogger.error(e, "2ddd2a56b5ff - can't save web document");
			throw new BelvoVioViewerException(e);
		}
	}

	private ImageSaveOptions getSaveOptions(int pageNumber) {
		if (_saveOptions == null) {
			_saveOptions = new ImageSaveOptions(com.aspose.words.SaveFormat.JPEG);
			_saveOptions.setJpegQuality(_options.getQuality());
		}
		// Set on every call, whether the options were just built or cached: page 4 selects
		// zero-based page 3 and nothing else.
		_saveOptions.setPageSet(new PageSet(pageNumber - 1));
		// The lambda reads _document when progress is reported, so a document set through
		// setDocument is the one notified.
		// Without a callback in the options there is nothing to notify.
		_saveOptions.setProgressCallback((args) -> {
			if (_document.getDocumentSavingCallback() != null)
				_document.getDocumentSavingCallback().notify(
						new com.belvovio.viewer.domain.documents.converting.tohtml.utils.DocumentSavingArgs(args.getEstimatedProgress()));
		});
		return _saveOptions;
	}
}
