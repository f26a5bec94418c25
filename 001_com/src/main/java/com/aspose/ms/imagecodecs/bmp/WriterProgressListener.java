/*
 * Empty implementation of every IIOWriteProgressListener callback that keeps the writer it belongs
 * to. WriterProgressForwarder overrides image progress.
 */
package com.aspose.ms.imagecodecs.bmp;

import javax.imageio.ImageWriter;
import javax.imageio.event.IIOWriteProgressListener;

class WriterProgressListener implements IIOWriteProgressListener {

	final BmpImageWriter owner;

	private WriterProgressListener(BmpImageWriter owner) {
		this.owner = owner;
	}

	public void imageComplete(ImageWriter source) {
	}

	public void imageProgress(ImageWriter source, float percentageDone) {
	}

	public void imageStarted(ImageWriter source, int imageIndex) {
	}

	public void thumbnailComplete(ImageWriter source) {
	}

	public void thumbnailProgress(ImageWriter source, float percentageDone) {
	}

	public void thumbnailStarted(ImageWriter source, int imageIndex, int thumbnailIndex) {
	}

	public void writeAborted(ImageWriter source) {
	}

	/**
	 * Delegates to the private constructor, so owner is the only state set.
	 * WriterProgressForwarder calls this with a null forwarder.
	 */
	WriterProgressListener(BmpImageWriter owner, WriterProgressForwarder forwarder) {
		this(owner);
	}
}
