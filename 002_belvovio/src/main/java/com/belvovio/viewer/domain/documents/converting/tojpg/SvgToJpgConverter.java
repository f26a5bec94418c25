/*
 * Renders an SVG document to JPEG. It saves the document's image instance through a new imaging
 * JpegOptions whose quality comes from the JPG view options held by ToJpgConverter.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.imaging.imageoptions.JpegOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.SvgDocument;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class SvgToJpgConverter extends ToJpgConverter {

	private final SvgDocument mDocument;

	public SvgToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = documentAs(SvgDocument.class);
	}

	public SvgDocument getDocument() {
		return mDocument;
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		JpegOptions saveOptions = new JpegOptions();
		// The & 0xFF keeps only the low eight bits, so the quality passed on lies in 0 to 255; a
		// quality of 90 passes through unchanged as 90.
		saveOptions.setQuality(_options.getQuality() & 0xFF);
		getDocument().getInstance().save(destination, saveOptions);
	}
}
