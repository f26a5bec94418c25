/*
 * Update listener that passes pass starts, pass completions and region updates, with all their
 * arguments, to static BmpReader methods along with the reader it belongs to. The owner is set
 * once at construction and sent with every forwarded call.
 */
package com.aspose.ms.imagecodecs.bmp;

import java.awt.image.BufferedImage;

import javax.imageio.ImageReader;
import javax.imageio.event.IIOReadUpdateListener;

class ReaderUpdateListener implements IIOReadUpdateListener {

	final BmpReader owner;

	ReaderUpdateListener(BmpReader owner) {
		this.owner = owner;
	}

	public void passComplete(ImageReader source, BufferedImage theImage) {

	    BmpReader.completePass(owner, theImage);

		return;
	}

	public void passStarted(ImageReader source, BufferedImage theImage, int pass, int minPass,
			int maxPass, int minX, int minY, int periodX, int periodY, int[] bands) {

       BmpReader.startPass(owner, theImage, pass, minPass, maxPass, minX, minY, periodX, periodY, bands);

		return;
	}

	/**
	 * The three thumbnail callbacks do nothing, so thumbnail passes and updates never reach
	 * BmpReader.
	 */
	public void thumbnailPassComplete(ImageReader source, BufferedImage thumbnail) {
	}

	public void thumbnailPassStarted(ImageReader source, BufferedImage thumbnail, int pass, int minPass,
			int maxPass, int minX, int minY, int periodX, int periodY, int[] bands) {
	}

	public void thumbnailUpdate(ImageReader source, BufferedImage theImage, int minX, int minY,
			int width, int height, int periodX, int periodY, int[] bands) {
	}

	public void imageUpdate(ImageReader source, BufferedImage theImage, int minX, int minY, int width,
			int height, int periodX, int periodY, int[] bands) {

	    BmpReader.updateImage(owner, theImage, minX, minY, width, height, periodX, periodY, bands);

		return;
	}
}
