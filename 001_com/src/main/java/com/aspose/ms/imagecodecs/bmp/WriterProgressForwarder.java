/*
 * Sends only image progress percentages to BmpImageWriter.updateProgress for the owning writer;
 * all other progress events do nothing.
 */
package com.aspose.ms.imagecodecs.bmp;

import javax.imageio.ImageWriter;

class WriterProgressForwarder extends WriterProgressListener {

	WriterProgressForwarder(BmpImageWriter owner) {
		super(owner, null);
		this.owner3 = owner;
	}

	final BmpImageWriter owner3;

	public void imageProgress(ImageWriter source, float percentageDone) { BmpImageWriter.updateProgress(this.owner3, percentageDone); }
}
