/*
 * Renders one page of a Lotus Notes mail store to JPEG through the document's saver. Save options
 * are taken from the document on first use, set to JPEG with the configured quality, and cached.
 * After that, each call only moves the page index.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.LotusNotesDocument;
import com.belvovio.viewer.domain.documents.utils.MailStorageSaveOptions;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class LotusNotesToJpgConverter extends ToJpgConverter {

	/**
	 * Holds the options after the first call; later calls change only the page index of this one
	 * object.
	 */
	private MailStorageSaveOptions    mSaveOptions;
    private final LotusNotesDocument mDocument;

	public LotusNotesToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = this.<LotusNotesDocument> documentAs(LotusNotesDocument.class);
	}

	@Override
	protected void convertPage(int pageNumber, OutputStream destination) {
		MailStorageSaveOptions saveOptions = getSaveOptions(pageNumber);
		mDocument.getDocumentSaver().saveAsJpg(destination, saveOptions);
	}
	
	private MailStorageSaveOptions getSaveOptions(int pageNumber) {
        if (mSaveOptions == null) {
            mSaveOptions = mDocument.getSaveOptions();
            mSaveOptions.setImageFormat(ImageFormat.getJpeg());
            mSaveOptions.setJpegQuality(_options.getQuality());
        }
        // The 1-based page number becomes a 0-based index, so page 1 sets 0. The cached object is
        // changed in place, so overlapping calls would share one index.
        mSaveOptions.setPageIndex(pageNumber - 1);
        return mSaveOptions;
    }

	
	public LotusNotesDocument getDocument() { return mDocument; }

}
