/*
 * Writes a DICOM document's image instance to a JPEG stream at the configured quality. The page
 * number is not used, so every call saves the same whole instance.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.imaging.imageoptions.JpegOptions;
import com.belvovio.viewer.domain.documents.DicomDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class DicomToJpgConverter extends ToJpgConverter {

	private final DicomDocument mDocument;

	public DicomToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = this.<DicomDocument> documentAs(DicomDocument.class);
	}

	public DicomDocument getDocument() {
		return mDocument;
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		JpegOptions saveOptions = new JpegOptions();
		// Masking with 0xff keeps only the low eight bits of the quality: 90 stays 90, but 300
		// becomes 44.
		saveOptions.setQuality(_options.getQuality() & 0xff);
		getDocument().getInstance().save(destination, saveOptions);
	}
}
