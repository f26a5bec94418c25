/*
 * Holds RunFiller's progress listeners. Creating it sets the owner's listener2 to a PixelBridge,
 * and getListeners exposes the inherited listeners list for that bridge.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt;

import com.aspose.slides.runtime.collections.ObservableList;

import java.util.List;

class PixelListenerList extends ObservableList<PixelListener> {
    final RunFiller owner;

    PixelListenerList(RunFiller owner) {
        super();
        this.owner = owner;
        owner.listener2 = new PixelBridge(this);
    }

    static List getListeners(PixelListenerList receiver) {
        return receiver.listeners;
    }
}
