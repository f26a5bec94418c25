/*
 * Renders one page of an OutlookDocument to JPEG. On every call the document's save options are
 * fetched and set to JPEG format, the configured quality and a 0-based page index, then passed
 * with the stream to the document's saver.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.OutlookDocument;
import com.belvovio.viewer.domain.documents.utils.OutlookSaveOptions;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class OutlookToJpgConverter extends ToJpgConverter {

	private final OutlookDocument mDocument;

	public OutlookToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = this.<OutlookDocument> documentAs(OutlookDocument.class);
	}

	public OutlookDocument getDocument() {
		return mDocument;
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		OutlookSaveOptions saveOptions = getSaveOptions(pageNumber);
		this.getDocument().getDocumentSaver().saveAsJpg(destination, saveOptions);
	}

	private OutlookSaveOptions getSaveOptions(int pageNumber) {
		// Unlike the mail-store converters, nothing is cached here: the options are fetched and
		// configured again for each page.
		OutlookSaveOptions saveOptions = getDocument().getSaveOptions();
		saveOptions.setImageSaveFormat(ImageFormat.getJpeg());
		saveOptions.setJpegQuality(_options.getQuality());
		// Page 1 becomes index 0.
		saveOptions.setPageIndex(pageNumber - 1);
		return saveOptions;
	}
}
