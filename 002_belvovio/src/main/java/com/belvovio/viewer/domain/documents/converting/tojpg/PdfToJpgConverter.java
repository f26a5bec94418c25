/*
 * Renders one PDF page to JPEG with a JpegDevice built on each call. When original page size is
 * requested, the device gets pixel dimensions, a resolution and the quality; otherwise it gets
 * only the quality. Font hinting and an optional default font are then applied to its rendering
 * options. Portfolio documents render from the portfolio rather than the main instance.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.ms.System.StringExtensions;
import com.aspose.pdf.Document;
import com.aspose.pdf.devices.ImageDevice;
import com.aspose.pdf.devices.JpegDevice;
import com.aspose.pdf.devices.Resolution;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.common.generic.Size;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class PdfToJpgConverter extends ToJpgConverter {

	private final PdfDocument mDocument;
	/**
	 * Resolution for sized devices. It is created lazily as 150 by 150 unless replaced through
	 * setDefaultResolution.
	 */
	private com.aspose.pdf.devices.Resolution _defaultResolution;

	public PdfToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = this.<PdfDocument> documentAs(PdfDocument.class);
	}

	public PdfDocument getDocument() {
		return mDocument;
	}

	@Override
	public void convertPage(int pageNumber, OutputStream destination) {
		Document document = getDocument().isPortfolio() ? getDocument().getPortfolio() : getDocument().getInstance();
		ImageDevice device = getImageDevice(pageNumber);
		// The page number is passed to get_Item unchanged, without the minus one applied in the
		// other converters of this package.
		device.process(document.getPages().get_Item(pageNumber), destination);
	}

	private ImageDevice getImageDevice(int pageNumber) {

		JpegDevice device = getJpegDevice(pageNumber);
		device.getRenderingOptions().setUseFontHinting(_options.getPdfOptions().isEnableFontHinting());

		// A null or empty font name leaves the device's own default font in place.
		if (!StringExtensions.isNullOrEmpty(_options.getDefaultFontName())) {
			device.getRenderingOptions().setDefaultFontName(_options.getDefaultFontName());
		}

		return device;
	}

	private JpegDevice getJpegDevice(int pageNumber) {
		JpegDevice jpegDevice;
		if (_options.getPdfOptions().isRenderOriginalPageSize()) {
			Size<Integer> size = getPageSize(pageNumber);
			jpegDevice = new JpegDevice( size.getWidth(), size.getHeight(), getDefaultResolution(), _options.getQuality());
		} else { // get size from source
			jpegDevice = new JpegDevice(_options.getQuality());
		}
		return jpegDevice;
	}

	private Size<Integer> getPageSize(int pageNumber) {
		// When both dimensions are set, they are used exactly, even if their ratio differs from
		// the page's.
		if (_options.getWidth() != 0 && _options.getHeight() != 0) {
			return new Size<Integer>(_options.getWidth(), _options.getHeight());
		} else {
			Size<Integer> pageSize = getDocument().getPageSize(pageNumber);
			// When only one dimension is set, ImageUtils.getProportionalSize derives the other
			// from the page size. When neither is set, the document's page size is returned
			// unchanged.
			if (_options.getWidth() != 0 || _options.getHeight() != 0) {
				pageSize = ImageUtils.getProportionalSize(_options.getWidth(), _options.getHeight(), pageSize.getWidth(),
						pageSize.getHeight());
			}
			return pageSize;
		}
	}

	public Resolution getDefaultResolution() {
		// Lazy creation means a resolution set before the first sized render replaces the 150 by
		// 150 default.
		if (_defaultResolution == null) {
			_defaultResolution = new Resolution(150, 150);
		}
		return _defaultResolution;
	}

	public void setDefaultResolution(Resolution defaultResolution) {
		_defaultResolution = defaultResolution;
	}
}
