/*
 * Progress listener that sends only image progress percentages to BmpReader.updateProgress for its
 * owning reader.
 */
package com.aspose.ms.imagecodecs.bmp;

import javax.imageio.ImageReader;

class ReaderProgressForwarder extends ReaderProgressListener {

	ReaderProgressForwarder(BmpReader owner) {
		// Passes a null forwarder to reach the private superclass constructor.
		super(owner, null);
		this.owner2 = owner;
	}

	final BmpReader owner2;

	public void imageProgress(ImageReader source, float percentageDone) {
        BmpReader.updateProgress(this.owner2, percentageDone);
		return;
	}
}
