/*
 * Renders one TIFF page to JPEG by saving the matching frame of the image, with quality taken from
 * the JPG view options and masked to 0–255.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TiffDocument;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class TiffToJpgConverter extends ToJpgConverter {

	private final TiffDocument mDocument;

	public TiffToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = documentAs(TiffDocument.class);
	}

	public TiffDocument getDocument() {
		return mDocument;
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		JpegOptions saveOptions = new JpegOptions();
		saveOptions.setQuality(_options.getQuality() & 0xFF);
		// Frames are indexed from 0 while pages count from 1, so page 1 saves frames[0]; a page
		// past the last frame throws ArrayIndexOutOfBoundsException.
		TiffFrame frame = getDocument().getInstance().getFrames()[pageNumber - 1];
		frame.save(destination, saveOptions);
	}
}
