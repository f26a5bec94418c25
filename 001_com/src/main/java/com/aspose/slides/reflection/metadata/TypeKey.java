/*
 * Wraps a value as a NamedValue whose equality and hash come from that value.
 */
package com.aspose.slides.reflection.metadata;

import com.aspose.slides.internal.internal.meta.meta.meta.reflect.internal.internal.NamedValue;

public class TypeKey implements NamedValue {
	private Object value;

	public TypeKey(Object value) {
		this.value = value;
	}
	public Object getValue() {
		return value;
	}
	public int hashCode() {
		return value.hashCode();
	}
	public boolean equals(Object obj) {
		// Equal to any NamedValue holding an equal value, not only to a TypeKey; a null value
		// throws here and in hashCode.
		return obj instanceof NamedValue && value.equals(((NamedValue)obj).getValue());
	}
	public String toString() {
		// For example, String.class prints as java.lang.String[].
		return (value instanceof Class ? ((Class)value).getName() : value.toString()) + "[]";
	}
}
