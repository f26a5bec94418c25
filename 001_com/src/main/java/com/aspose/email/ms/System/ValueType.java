package com.aspose.email.ms.System;

/**
 * Provides the base class for value types. 
 */
public abstract class ValueType {
	/**
	 * Abstract, so every value type must implement both copy operations itself.
	 */
	public abstract void CloneTo(Object obj);
	public abstract Object Clone();
}
