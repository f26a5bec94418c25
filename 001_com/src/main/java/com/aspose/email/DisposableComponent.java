/*
 * Base for components that carry a name, value, length and active and disposed flags, and that
 * subclasses render through writeTo with a MarkupTextWriter.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;

abstract class DisposableComponent implements IDisposable {
	protected boolean disposed;
	protected String name;
	protected int length;
	protected String value;
	protected boolean active;

	protected DisposableComponent() {
	}

	protected void onDispose(boolean disposing) {
	}

	abstract void writeTo(boolean flag, MarkupTextWriter writer);

	/**
	 * Clears only the disposed and active flags; name, value and length keep their current values.
	 */
	void reset() {
		this.disposed = false;
		this.active = false;
	}

	@Override
	public void dispose() {
		this.onDispose(true);
		GC.suppressFinalize(this);
	}

	boolean hasName() {
		return this.name != null;
	}

	boolean hasValue() {
		return this.value != null;
	}

	boolean isDisposed() {
		return this.disposed;
	}

	int getLength() {
		return this.length;
	}

	boolean isActive() {
		return this.active;
	}
}
