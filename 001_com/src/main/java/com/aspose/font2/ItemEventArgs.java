/*
 * Event payload that carries the Value an ObservableList added or removed.
 */
package com.aspose.font2;

import com.aspose.slides.internal.system.EventArgs;

public class ItemEventArgs extends EventArgs {
    public Value item;

    public ItemEventArgs(Value item) {
        super();
        this.item = item;
    }
}
