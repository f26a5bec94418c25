/*
 * Saves one page of a DjVu document as JPEG, picking the page from the instance's page array and
 * using the masked quality.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.imaging.Image;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.belvovio.viewer.domain.documents.DjvuDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class DjvuToJpgConverter extends ToJpgConverter {

	private final DjvuDocument mDocument;

	public DjvuToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = this.<DjvuDocument> documentAs(DjvuDocument.class);
	}

	public DjvuDocument getDocument() {
		return mDocument;
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		JpegOptions saveOptions = new JpegOptions();
		saveOptions.setQuality(_options.getQuality() & 0xff);
		// Page numbers are 1-based, so page 1 reads element 0. A number outside 1 to the array
		// length throws ArrayIndexOutOfBoundsException.
		Image page = getDocument().getInstance().getPages()[pageNumber - 1];
		page.save(destination, saveOptions);
	}
}
