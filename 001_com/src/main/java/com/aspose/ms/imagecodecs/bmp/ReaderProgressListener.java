/*
 * Empty implementation of every IIOReadProgressListener callback that keeps the reader it belongs
 * to. ReaderProgressForwarder overrides image progress and inherits the rest.
 */
package com.aspose.ms.imagecodecs.bmp;

import javax.imageio.ImageReader;
import javax.imageio.event.IIOReadProgressListener;

class ReaderProgressListener implements IIOReadProgressListener {

	final BmpReader owner;

	private ReaderProgressListener(BmpReader owner) {
		this.owner = owner;
	}

	public void imageComplete(ImageReader source) {
	}

	public void imageProgress(ImageReader source, float percentageDone) {
	}

	public void imageStarted(ImageReader source, int imageIndex) {
	}

	public void thumbnailComplete(ImageReader source) {
	}

	public void thumbnailProgress(ImageReader source, float percentageDone) {
	}

	public void thumbnailStarted(ImageReader source, int imageIndex, int thumbnailIndex) {
	}

	public void sequenceComplete(ImageReader source) {
	}

	public void sequenceStarted(ImageReader source, int minIndex) {
	}

	public void readAborted(ImageReader reader) {
	}

	/**
	 * Delegates to the private constructor, so owner is the only state set.
	 * ReaderProgressForwarder calls this with a null forwarder.
	 */
	ReaderProgressListener(BmpReader owner, ReaderProgressForwarder forwarder) {
		this(owner);
	}
}
