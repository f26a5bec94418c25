/*
 * Draws one slide to a bitmap and writes it as JPEG. convertPage clones the document's image size
 * and maps the page number to a slide index through getVisiblePageIndex. It then builds notes and
 * comments layout options from the view options, has the document render the slide, and lets
 * ImageUtils encode the result.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Size;
import com.aspose.slides.ISlide;
import com.aspose.slides.NotesCommentsLayoutingOptions;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.SlidesDocument;
import com.belvovio.viewer.domain.documents.utils.Constants;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class SlidesToJpgConverter extends ToJpgConverter {

	private final SlidesDocument mDocument;

	public SlidesToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = this.<SlidesDocument> documentAs(SlidesDocument.class);
	}

	public SlidesDocument getDocument() {
		return mDocument;
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		Size size = (Size) getDocument().getImageSize().clone();
		int pageIndex = getDocument().getVisiblePageIndex(pageNumber);
		ISlide slide = getDocument().getInstance().getSlides().get_Item(pageIndex);
		NotesCommentsLayoutingOptions saveOptions = getSaveOptions();
		Bitmap image = getDocument().saveToImage(size, slide, saveOptions);
		// The quality is masked to its low eight bits, so 90 stays 90 and 300 becomes 44.
		ImageUtils.safeSaveImageToJpg(image, destination, _options.getQuality() & 0xff); 
	}

	private NotesCommentsLayoutingOptions getSaveOptions() {
		NotesCommentsLayoutingOptions saveOptions = new NotesCommentsLayoutingOptions();

		// When comments are on, their area width comes from Constants.SLIDES_COMMENTS_WIDTH and
		// authorless comments are shown; when off, the position is set explicitly to 0.
		if (_options.isRenderComments()) {
			saveOptions.setCommentsPosition(2);
			saveOptions.setShowCommentsByNoAuthor(true);
			saveOptions.setCommentsAreaWidth(Constants.SLIDES_COMMENTS_WIDTH);
		} else {
			saveOptions.setCommentsPosition(0);
		}

		// With notes off, the notes position is left at the layout options' default.
		if (_options.isRenderNotes()) {
			saveOptions.setNotesPosition(2);
		} 

		return saveOptions;
	}
}
