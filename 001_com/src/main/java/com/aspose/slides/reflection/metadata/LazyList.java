/*
 * Collects raw items in a growable list. On the first getArray call it converts each item with
 * convertItem into an array made by createArray, then keeps that array.
 */
package com.aspose.slides.reflection.metadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class LazyList<I, R> {
	private List<I> cache;
	private R[] items;

	public LazyList() {
	}
	public void add(I item) {
		if (cache == null)
			cache = new ArrayList<I>();

		cache.add(item);
	}
	/**
	 * Needs a prior add or set; with no items it throws.
	 */
	public I last() {
		return cache.get(cache.size() - 1);
	}
	public I get(int pos) {
		return cache == null || cache.size() <= pos ? null : cache.get(pos);
	}
	public void set(int pos, I item) {
		if (cache == null)
			cache = new ArrayList<I>();

		// Pads with nulls until the slot exists; for example, set(2, x) on an empty list gives
		// null, null, x.
		while (cache.size() <= pos)
			cache.add(null);

		cache.set(pos, item);
	}
	public final synchronized R[] getArray() {
		// The array is built once under the lock, so items added or set afterwards never appear in
		// it.
		if (items == null) {
			if (cache == null) {
				items = createArray(0);
				for (int i = 0; i < items.length; i++) {
					items[i] = convertItem(null);
				}
			}
			else {
				items = createArray(cache.size());
				Iterator<I> it = cache.iterator();
				for (int i = 0; i < items.length; i++) {
					items[i] = convertItem(it.hasNext() ? it.next() : null);
				}
			}
		}

		return items;
	}
	public final R[] copyArray() {
		Object[] elementData = getArray();
		// A non-empty array is cloned so callers cannot alter the cached one; an empty one has
		// nothing to alter and is shared.
		return elementData.length == 0 ? (R[])elementData : (R[])elementData.clone();
	}
	protected abstract R convertItem(I item);
	protected abstract R[] createArray(int size);
}
