/*
 * Renders one page of a multi-page vector image to JPEG. Rasterization options are added only when
 * the document reports that saving needs them.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.imaging.imageoptions.JpegOptions;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.VectorImagingDocument;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class VectorImagingToJpgConverter extends ToJpgConverter {

	private final VectorImagingDocument mDocument;

	public VectorImagingToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = documentAs(VectorImagingDocument.class);
	}

	@Override
	protected void convertPage(int pageNumber, OutputStream destination) {
		JpegOptions saveOptions = new JpegOptions();
		// Quality is passed on without the & 0xFF mask that several other converters apply.
		saveOptions.setQuality(_options.getQuality());

		// When the flag is false, no rasterization options are created or set.
		if (mDocument.isSaveRequiresRasterizationOptions()) {
			saveOptions.setVectorRasterizationOptions(mDocument.createRasterizationOptions());
		}

		// Pages are indexed from 0, so page 2 saves getPages()[1]; a page out of range throws
		// ArrayIndexOutOfBoundsException.
		mDocument.getInstance().getPages()[pageNumber - 1].save(destination, saveOptions);
	}
}
