package com.aspose.font;

/**
 * Callback that takes one EventList.ItemEventArgs per call.
 */
public interface OutlineConsumer {

    void accept(EventList.ItemEventArgs eventArgs);
}
