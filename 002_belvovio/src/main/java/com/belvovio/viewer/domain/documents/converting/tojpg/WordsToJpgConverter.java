/*
 * Renders one page of a word-processing document to JPEG through Aspose.Words. getSaveOptions
 * builds fresh ImageSaveOptions on each call, so pages never share a page set. convertPage saves
 * the document instance with those options and turns any failure into a logged BelvoVioException.
 * Progress goes to the saving callback held in the JPG view options, not to one held by the
 * document.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.words.ImageSaveOptions;
import com.aspose.words.PageSet;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WordsDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.IDocumentSavingCallback;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class WordsToJpgConverter extends ToJpgConverter {

	private final WordsDocument mDocument;

	public WordsToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = documentAs(WordsDocument.class);
	}

	public WordsDocument getDocument() {
		return mDocument;
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		ImageSaveOptions saveOptions = getSaveOptions(pageNumber);
		try {
			getDocument().getInstance().save(destination, saveOptions);
		} catch (Exception e) {
			ViewerLogger.error(e, "cd65124487b6 - {}", e.getMessage());
			// The caught exception becomes the cause of the thrown BelvoVioException, after its
			// message is logged.
			throw new BelvoVioException(e);
		}
	}

	private ImageSaveOptions getSaveOptions(int pageNumber) {
		ImageSaveOptions saveOptions = new ImageSaveOptions(com.aspose.words.SaveFormat.JPEG);
		// Masked to its low eight bits, so the JPEG quality lies in 0 to 255.
		saveOptions.setJpegQuality(_options.getQuality() & 0xFF);
		// PageSet is zero-based: page 1 maps to PageSet(0), so exactly one page is rendered.
		saveOptions.setPageSet(new PageSet(pageNumber - 1));
		// The callback is read once and captured by the lambda; when it is null, no progress
		// callback is installed.
		IDocumentSavingCallback documentSavingCallback = _options.getDocumentSavingCallback();
		if (documentSavingCallback != null) {
			saveOptions.setProgressCallback((args) -> documentSavingCallback.notify(
					new com.belvovio.viewer.domain.documents.converting.tohtml.utils.DocumentSavingArgs(args.getEstimatedProgress())));
		}
		return saveOptions;
	}
}
