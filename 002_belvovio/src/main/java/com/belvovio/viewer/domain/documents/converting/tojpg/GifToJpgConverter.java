/*
 * Saves a GIF document's decoded BufferedImage as JPEG, ignoring the page number. When licensed,
 * the image is wrapped as a Bitmap and written directly. Otherwise the image returned by
 * VentureUtils.tryAddTrialMessage is written and then disposed.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Image;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.GifDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.licensing.venturelicensers.VentureUtils;
import com.belvovio.viewer.options.JpgViewOptions;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

public class GifToJpgConverter extends ToJpgConverter {

	private final GifDocument mDocument;

	public GifToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document, options);
		mDocument = this.<GifDocument> documentAs(GifDocument.class);
	}

	@Override
	protected void convertPage(int pageNumber, OutputStream destination) {
		BufferedImage bufferedImage = mDocument.getInstance();

		// The licence is checked on every call, not once at construction.
		if (ViewerLicense.isLicensed()) {
			ImageUtils.safeSaveImageToJpg(Bitmap.fromJava(bufferedImage), destination, _options.getQuality());
		} else {
			Image venturedImage = VentureUtils.tryAddTrialMessage(bufferedImage, ViewerLicense.getTrialMessage());
			try {
				ImageUtils.safeSaveImageToJpg((Bitmap) venturedImage, destination, _options.getQuality());
			} finally {
				// Disposing in finally releases the marked image even when writing it fails.
				venturedImage.dispose();
			}
		}
	}
}
