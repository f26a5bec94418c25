/*
 * A list of Value items that notifies listeners after each change: addItem calls the update
 * listeners, removeItem the remove listeners, and clear the dispose listeners. Each notification
 * runs after the list has changed, so handlers see the new contents, and a fresh ItemEventArgs is
 * built for every handler. The three listener lists are public fields and may be replaced or set
 * to null, and a null or empty list means nobody is notified.
 */
package com.aspose.font2;

import com.aspose.slides.ms.core.system.collections.generic.support.common.Enumerables;
import com.aspose.slides.ms.core.system.collections.generic.support.common.IGenericEnumerable;

import java.util.ArrayList;
import java.util.Iterator;

public class ObservableList implements IGenericEnumerable {
    private ArrayList items = new ArrayList();
    public EntryList updateListeners;
    public ChangeHandlerList removeListeners;
    public ActionHandlerList disposeListeners;

    public ObservableList() {
        this.updateListeners = new EntryList();
        this.removeListeners = new ChangeHandlerList();
        this.disposeListeners = new ActionHandlerList();
    }

    public void addItem(Value item) {
        this.items.add(item);
        this.fireAdded(item);
    }

    /**
     * ArrayList.remove drops only the first equal element, and the remove listeners are told even
     * when no element matched.
     */
    public void removeItem(Value item) {
        this.items.remove(item);
        this.fireRemoved(item);
    }

    public void clear() {
        this.items.clear();
        this.fireDisposed();
    }

    public int size() {
        return this.items.size();
    }

    private void fireAdded(Value item) {
        // Elements are cast to FontFeature, so this list must hold only that type, or the loop
        // throws ClassCastException.
        if (this.updateListeners == null || this.updateListeners.size() == 0) {
            return;
        }
        Iterator it = this.updateListeners.iterator();
        while (it.hasNext()) {
            FontFeature handler = (FontFeature) it.next();
            handler.onAdded(this, new ItemEventArgs(item));
        }
    }

    private void fireRemoved(Value item) {
        if (this.removeListeners == null || this.removeListeners.size() == 0) {
            return;
        }
        Iterator it = this.removeListeners.iterator();
        while (it.hasNext()) {
            SubsetVisitor handler = (SubsetVisitor) it.next();
            handler.onRemoved(this, new ItemEventArgs(item));
        }
    }

    private void fireDisposed() {
        if (this.disposeListeners == null || this.disposeListeners.size() == 0) {
            return;
        }
        Iterator it = this.disposeListeners.iterator();
        while (it.hasNext()) {
            ComponentVisitor handler = (ComponentVisitor) it.next();
            handler.onDisposed(this);
        }
    }

    /**
     * A linear scan that calls each stored element's equals with the argument and stops at the
     * first match.
     */
    public boolean contains(Value item) {
        Iterator iterator = Enumerables.iteratorOf(this.items);
        while (iterator.hasNext()) {
            Value value = (Value) iterator.next();
            if (value.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public Value get(int index) {
        return (Value) this.items.get(index);
    }

    @Override
    public Iterator iterator_2() {
        return this.items.iterator();
    }
}
