/*
 * Renders one slide to PNG. convertPage maps the page number to a visible slide index and renders
 * that slide to a bitmap at the document's image size. The notes and comments layout is chosen
 * from the view options, and the bitmap is then written as PNG.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Size;
import com.aspose.slides.ISlide;
import com.aspose.slides.NotesCommentsLayoutingOptions;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.SlidesDocument;
import com.belvovio.viewer.domain.documents.utils.Constants;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

public class SlidesToPngConverter extends ToPngConverter {

    private final SlidesDocument mDocument = documentAs(SlidesDocument.class);

    public SlidesToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
    }

    public SlidesDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // The conversion works on copies of the document's image size, taken with Clone(), rather
        // than on the stored size itself.
        Size size = getDocument().getImageSize().Clone();

        int pageIndex = getDocument().getVisiblePageIndex(pageNumber);
        ISlide slide = getDocument().getInstance().getSlides().get_Item(pageIndex);
        NotesCommentsLayoutingOptions saveOptions = getSaveOptions();
        Bitmap image = getDocument().saveToImage(size.Clone(), slide, saveOptions);
        // The bitmap is disposed in finally so it is released even when writing the PNG fails.
        try {
            ImageUtils.safeSaveImageToPng(image, destination);
        } finally {
            image.dispose();
        }
    }

    private NotesCommentsLayoutingOptions getSaveOptions() {
        NotesCommentsLayoutingOptions saveOptions = new NotesCommentsLayoutingOptions();

        // When comments are shown they get a fixed area width from Constants; when they are off,
        // the position is set to 0 explicitly. Notes are positioned only when requested and are
        // otherwise left at the options' default.
        if (mOptions.isRenderComments()) {
            saveOptions.setCommentsPosition(2);
            saveOptions.setShowCommentsByNoAuthor(true);
            saveOptions.setCommentsAreaWidth(Constants.SLIDES_COMMENTS_WIDTH);
        } else {
            saveOptions.setCommentsPosition(0);
        }

        if (mOptions.isRenderNotes()) {
            saveOptions.setNotesPosition(2);
        }

        return saveOptions;
    }
}
