/*
 * Warning listener that hands each read warning message, without the source reader, to
 * BmpReader.reportWarning for the reader given at construction.
 */
package com.aspose.ms.imagecodecs.bmp;

import javax.imageio.ImageReader;
import javax.imageio.event.IIOReadWarningListener;

class ReaderWarningListener implements IIOReadWarningListener {
	final BmpReader owner;

	ReaderWarningListener(BmpReader owner) {
		this.owner = owner;
	}

	public void warningOccurred(ImageReader source, String warning) {

        BmpReader.reportWarning(owner, warning);

		return;
	}
}
