/*
 * Warning listener that passes each write warning, with its image index, to
 * BmpImageWriter.reportWarning for the writer given at construction.
 */
package com.aspose.ms.imagecodecs.bmp;

import javax.imageio.ImageWriter;
import javax.imageio.event.IIOWriteWarningListener;

class WriterWarningListener implements IIOWriteWarningListener {
	final BmpImageWriter owner;

	WriterWarningListener(BmpImageWriter owner) {
		this.owner = owner;
	}

	public void warningOccurred(ImageWriter source, int imageIndex, String warning) {

        BmpImageWriter.reportWarning(owner, imageIndex, warning);

		return;
	}
}
