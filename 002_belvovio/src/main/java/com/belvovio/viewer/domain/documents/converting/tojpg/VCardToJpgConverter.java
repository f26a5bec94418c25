/*
 * Renders a vCard page to JPEG by delegating to the card instance's own saveAsJpg with the stream,
 * the quality and the page.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.VCardDocument;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class VCardToJpgConverter extends ToJpgConverter {

	private final VCardDocument mDocument;

	public VCardToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = documentAs(VCardDocument.class);
	}

	public VCardDocument getDocument() {
		return mDocument;
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		// Unlike the frame- and page-indexed converters, pageNumber is passed on still 1-based;
		// quality is masked to its low eight bits (0–255).
		getDocument().getInstance().saveAsJpg(destination, _options.getQuality() & 0xFF, pageNumber);
	}
}
