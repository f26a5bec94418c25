/*
 * Computes a value from its key on first getValue, under the object's lock.
 */
package com.aspose.slides.reflection.metadata;

public abstract class LazyValue<I, R> {
	private I key;
	private R value;

	public LazyValue(I key) {
		this.key = key;
	}
	public final synchronized R getValue() {
		// A null result is not kept, so compute runs again on the next call.
		return value != null ? value : (value = compute(key));
	}
	public final synchronized void setValue(R value) {
		this.value = value;
	}
	protected abstract R compute(I key); 
}
