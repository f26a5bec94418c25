/*
 * Saves an imaging document as JPEG at the masked quality, attaching vector rasterization options
 * when the document reports it needs them. The page number is not used.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.imaging.imageoptions.JpegOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.ImagingDocument;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class ImagingToJpgConverter extends ToJpgConverter {

	private final ImagingDocument mDocument;

	public ImagingToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = this.<ImagingDocument> documentAs(ImagingDocument.class);
	}

	public ImagingDocument getDocument() {
		return mDocument;
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		JpegOptions saveOptions = new JpegOptions();
		saveOptions.setQuality(_options.getQuality() & 0xff);
		// The document decides whether rasterization options are needed, and it creates a new set
		// on each call.
		if (getDocument().saveRequiresRasterizationOptions()) {
			saveOptions.setVectorRasterizationOptions(getDocument().createRasterizationOptions());
		}
		getDocument().getInstance().save(destination, saveOptions);
	}
}
