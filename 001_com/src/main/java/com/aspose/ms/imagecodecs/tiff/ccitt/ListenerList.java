/*
 * Holds ToggleColor's change listeners. Creating it installs a ChangeBridge as the owner's
 * listener, and getListeners exposes the inherited listeners list for that bridge.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt;

import com.aspose.slides.runtime.collections.ObservableList;

import java.util.List;

class ListenerList extends ObservableList<ChangeListener> {
    final ToggleColor owner;

    ListenerList(ToggleColor owner) {
        super();
        this.owner = owner;
        owner.listener = new ChangeBridge(this);
    }

    static List getListeners(ListenerList receiver) {
        return receiver.listeners;
    }

}
