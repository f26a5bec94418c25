/*
 * Saves a PSD document as JPEG at the configured quality, passed without the 0xff mask some
 * sibling converters apply. The page number is ignored.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.psd.imageoptions.JpegOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PsdDocument;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class PsdToJpgConverter extends ToJpgConverter {

	private final PsdDocument mDocument;

	public PsdDocument getDocument() {
		return mDocument;
	}

	public PsdToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = this.<PsdDocument> documentAs(PsdDocument.class);
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		// try-with-resources closes the JpegOptions after the save, including when the save
		// throws.
		try (JpegOptions saveOptions = new JpegOptions()) {
			saveOptions.setQuality(_options.getQuality());
			mDocument.save(destination, saveOptions);
		}
	}
}
