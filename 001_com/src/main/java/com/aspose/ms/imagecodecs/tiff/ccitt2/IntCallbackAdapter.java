/*
 * Relays every progress value it receives as a PixelListener to FaxRunCollector.notifyProgress,
 * passing along the collector given at construction.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt2;

import com.aspose.ms.imagecodecs.tiff.ccitt.PixelListener;

// Forwards progress values to the owning collector.
class IntCallbackAdapter implements PixelListener
{

	final FaxRunCollector owner;

	IntCallbackAdapter(FaxRunCollector collector) {
		this.owner = collector;
	}

	public void onProgress(int value) {
		FaxRunCollector.notifyProgress(this.owner, value);
	}
}
