/*
 * Renders one diagram page to a JPEG stream. convertPage builds fresh save options for each call
 * and passes them, with the page number, to the document's saver. The output size is the smaller
 * of the requested and maximum dimensions, or the maximum when no size is requested, and it is
 * applied only when both sides come out non-zero. Any failure while building the options is logged
 * and rethrown as BelvoVioException.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.diagram.ImageSaveOptions;
import com.aspose.diagram.PageSize;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.DiagramDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class DiagramToJpgConverter extends ToJpgConverter {

	private final DiagramDocument mDocument;

	public DiagramToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = this.<DiagramDocument> documentAs(DiagramDocument.class);
	}

	public DiagramDocument getDocument() {
		return mDocument;
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		ImageSaveOptions saveOptions = getSaveOptions(pageNumber);
		getDocument().getDocumentSaver().saveAsImage(pageNumber, saveOptions, destination);
	}

	private ImageSaveOptions getSaveOptions(int pageNumber) {
		try {
			// 7 is the JPEG save format
			ImageSaveOptions saveOptions = new ImageSaveOptions(7);
			saveOptions.setPageCount(1);

			int maxWidth = _options.getMaxWidth();
			int maxHeight = _options.getMaxHeight();
			int optWidth = _options.getWidth();
			int optHeight = _options.getHeight();
			// A requested size of 0 means unset. With maxWidth 1000, width 0 gives 1000, while
			// width 600 gives min(1000, 600) = 600.
			int width = optWidth == 0 ? maxWidth : Math.min(maxWidth, optWidth);
			int height = optHeight == 0 ? maxHeight : Math.min(maxHeight, optHeight);

			// If either side ends up 0, no page size is set and the saver's default sizing is left
			// in place.
			if (width != 0 && height != 0) {
				saveOptions.setPageSize(new PageSize(width, height));
			}
			saveOptions.setDefaultFont(_options.getDefaultFontName());
			saveOptions.setJpegQuality(_options.getQuality());
			saveOptions.setEnlargePage(false);
			// The page index is set only when the saver is not rendering figures only, and the
			// 1-based number is mapped through getVisiblePageIndex first.
			if (!getDocument().getDocumentSaver().isRenderFiguresOnly()) {
				saveOptions.setPageIndex(this.getDocument().getVisiblePageIndex(pageNumber));
			}
			return saveOptions;
		} catch (Exception e) {
			ViewerLogger.error(e, "e6b3a7efa23b - {}", e.getMessage());
			throw new BelvoVioException(e);
		}
	}
}
