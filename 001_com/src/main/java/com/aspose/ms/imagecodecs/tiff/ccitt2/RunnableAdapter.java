/*
 * Relays each change notification it receives as a ChangeListener to FaxRunCollector.notifyChange
 * for the collector supplied at construction.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt2;

import com.aspose.ms.imagecodecs.tiff.ccitt.ChangeListener;

// Forwards change notifications to the owning collector.
class RunnableAdapter implements ChangeListener
{

	final FaxRunCollector owner;

	RunnableAdapter(FaxRunCollector collector) {
		this.owner = collector;
	}

	public void onChange() {
		FaxRunCollector.notifyChange(this.owner);
	}
}
