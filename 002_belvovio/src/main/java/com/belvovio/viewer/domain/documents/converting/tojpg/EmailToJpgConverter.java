/*
 * Renders one page of an email document to JPEG through a word-processing ImageSaveOptions object.
 * That object is built once, reused, and given a new page set on each call. Save failures are
 * logged and rethrown as BelvoVioException.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.words.ImageSaveOptions;
import com.aspose.words.PageSet;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.EmailDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class EmailToJpgConverter extends ToJpgConverter {

	private final EmailDocument mDocument;
	/**
	 * Created lazily on the first conversion and reused afterwards, so the quality is read from
	 * the view options only once. Each call rewrites its page set, so calls must not overlap.
	 */
	private ImageSaveOptions mSaveOptions;

	public EmailToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = this.<EmailDocument> documentAs(EmailDocument.class);
	}

	public EmailDocument getDocument() {
		return mDocument;
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		ImageSaveOptions saveOptions = getSaveOptions(pageNumber);
		try {
			getDocument().getInstance().save(destination, saveOptions);
		} catch (Exception e) {
			ViewerLogger.error(e, "c06de82a6ee8 - {}", e.getMessage());
			throw new BelvoVioException(e);
		}
	}

	private ImageSaveOptions getSaveOptions(int pageNumber) {
        if (mSaveOptions == null) {
        	// 104 is the JPEG save format
        	mSaveOptions = new ImageSaveOptions(104);
            // The quality is masked to its low eight bits, so 90 stays 90 and 300 becomes 44.
            mSaveOptions.setJpegQuality(_options.getQuality() & 0xff);
        }
        // PageSet takes a 0-based index, so page 3 selects index 2.
        mSaveOptions.setPageSet(new PageSet(pageNumber - 1));
        return mSaveOptions;
    }
}
