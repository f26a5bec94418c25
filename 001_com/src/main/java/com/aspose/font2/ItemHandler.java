/*
 * Callback that receives the sender and the ItemEventArgs of an item event.
 */
package com.aspose.font2;

public interface ItemHandler {
    void onItemEvent(Object sender, ItemEventArgs args);
}
