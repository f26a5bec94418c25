/*
 * Keeps an ordered list of ObjectKey items and turns two changes into callbacks. add appends the
 * item and then passes an ItemEventArgs to every consumer in listeners. clear empties the list and
 * then flushes every task in tasks. size, get, contains and iteration read the list directly and
 * fire nothing. The listener and task collections are public fields, so callers register by adding
 * to them before changing the list.
 */
package com.aspose.font;

import com.aspose.ms.System.EventArgs;
import java.util.ArrayList;
import java.util.Iterator;

public final class EventList implements Iterable {

    /**
     * Backing store that keeps insertion order and allows duplicates.
     */
    private ArrayList<ObjectKey> items = new ArrayList<ObjectKey>();
    public FontList listeners = new FontList();
    public InstructionList queue = new InstructionList();
    public TaskList tasks = new TaskList();

    public final void add(ObjectKey item) {
        items.add(item);
        onItemAdded(item);
    }

    public final int size() {
        return items.size();
    }

    /**
     * Linear scan that relies on each stored key's equals, so keys match by value where the key
     * type defines it.
     */
    public final boolean contains(ObjectKey item) {
        for (ObjectKey i : items) {
            if (i.equals(item))
                return true;
        }
        return false;
    }

    public final void clear() {
        items.clear();
        onItemsCleared();
    }

    public final ObjectKey get(int index) {
        return items.get(index);
    }

    @Override
    public final Iterator iterator() {
        Iterator<ObjectKey> iterator = items.iterator();
        return iterator;
    }

    /**
     * Runs after the item is stored, so listeners already find it in the list; a null or empty
     * listeners field skips notification.
     */
    private void onItemAdded(ObjectKey item){
        if (listeners != null && listeners.size() != 0)
        {
            Iterator<OutlineConsumer> iterator = listeners.iterator();
            while (iterator.hasNext())
            {
                OutlineConsumer listener = iterator.next();
                listener.accept(new ItemEventArgs(item));
            }
        }
    }

    /**
     * Runs after the list is emptied; a null or empty tasks field skips the flush.
     */
    private void onItemsCleared(){
        if (tasks != null && tasks.size() != 0)
        {
            Iterator<Flushable> iterator = tasks.iterator();
            while (iterator.hasNext())
            {
                Flushable task = iterator.next();
                task.flush();
            }
        }
    }

    /**
     * Carries the newly added item to each listener.
     */
    public static final class ItemEventArgs extends EventArgs {
        public ItemEventArgs(ObjectKey item) {
            this.item = item;
        }

        public ObjectKey item;
    }
}
