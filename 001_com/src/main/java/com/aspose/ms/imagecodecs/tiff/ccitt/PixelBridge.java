/*
 * Forwards each progress count from RunFiller to every PixelListener in the owning
 * PixelListenerList, in list order.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt;

import java.util.List;

class PixelBridge implements PixelListener

{
    final PixelListenerList owner;

    PixelBridge(PixelListenerList owner) {
        this.owner = owner;
    }

    public void onProgress(int progress) {
        for (PixelListener x : (List<PixelListener>) PixelListenerList.getListeners(owner)) {
            x.onProgress(progress);
        }
    }
}
