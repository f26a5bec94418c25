/*
 * Callback that a ToggleColor runs after its color index is toggled or reset.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt;

public interface ChangeListener {
    void onChange();
}
