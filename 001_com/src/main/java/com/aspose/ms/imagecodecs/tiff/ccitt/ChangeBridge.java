/*
 * Fans one change notification out to every listener in the owning ListenerList, in list order.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt;

import java.util.List;

class ChangeBridge implements ChangeListener

{
    final ListenerList owner;

    ChangeBridge(ListenerList owner) {
        this.owner = owner;
    }

    public void onChange() {
        for (ChangeListener x : (List<ChangeListener>) ListenerList.getListeners(owner)) {
            x.onChange();
        }
    }
}
