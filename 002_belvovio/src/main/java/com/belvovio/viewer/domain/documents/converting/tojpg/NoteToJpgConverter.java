/*
 * Saves one page of a note document as JPEG. Each call builds new save options holding a fonts
 * subsystem derived from the default font name, the quality, and a 0-based page index, then saves
 * the document's instance to the stream.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.note.ImageSaveOptions;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.NoteDocument;
import com.belvovio.viewer.domain.documents.utils.NoteHelper;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.IOException;
import java.io.OutputStream;

public class NoteToJpgConverter extends ToJpgConverter {

	private final NoteDocument mDocument;

	public NoteToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = this.<NoteDocument> documentAs(NoteDocument.class);
	}

	public NoteDocument getDocument() {
		return mDocument;
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		ImageSaveOptions saveOptions = getSaveOptions(pageNumber);

		// Only I/O failures are logged and wrapped in BelvoVioException; runtime exceptions pass
		// through unchanged.
		try {
			getDocument().getInstance().save(destination, saveOptions);
		} catch (IOException e) {
			ViewerLogger.error(e, "3199fbf92b9e - {}", e.getMessage());
			throw new BelvoVioException(e);
		}
	}

	/**
	 * Nothing is cached: a new options object per page means no state carries over between calls.
	 */
	private ImageSaveOptions getSaveOptions(int pageNumber) {
		// 3 is the JPEG save format
		ImageSaveOptions saveOptions = new ImageSaveOptions(3);
		// NoteHelper turns the configured default font name into a fonts subsystem before it
		// reaches the options.
		saveOptions.setFontsSubsystem(NoteHelper.getFontsSubSystem(_options.getDefaultFontName()));
		saveOptions.setQuality(_options.getQuality());
		// The 1-based page number becomes a 0-based index, so page 2 saves index 1.
		saveOptions.setPageIndex(pageNumber - 1);
		return saveOptions;
	}
}
