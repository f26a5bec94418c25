/*
 * Keeps a lazily converted list of named entries. visitSourceFile opens an entry. visitInsn and
 * visitReturnType each attach a fresh AnnotationBuffer to the latest entry and return it to be
 * filled.
 */
package com.aspose.slides.reflection.metadata;

import com.aspose.slides.internal.internal.meta.meta.meta.meta.meta.ElementVisitor;
import com.aspose.slides.internal.internal.meta.meta.meta.reflect.internal.internal.MemberEntry;

public abstract class MemberContainer extends MemberBase {
	private LazyList<EntryKey, MemberEntry> entries = new EntryCache(this);

	protected MemberEntry findEntry(String name) {
		// Linear scan that returns the first entry whose name matches; a null name throws.
		for (MemberEntry entry : entries.getArray())
			if (name.equals(entry.getName()))
				return entry;
		return null;
	}
	public abstract Object getMember();
	public MemberEntry[] getEntryArray() {
		return entries.copyArray();
	}
	public void visitSourceFile(String name) {
		entries.add(new EntryKey(name, createAnnotations()));
	}
	public ElementVisitor visitInsn() {
		// Requires an earlier visitSourceFile, because last() fails when no entry exists.
		AnnotationBuffer annotation = new AnnotationBuffer();
		entries.last().annotations.add(annotation);
		return annotation;
	}
	public ElementVisitor visitReturnType() {
		AnnotationBuffer annotation = new AnnotationBuffer();
		entries.last().annotations.add(annotation);
		return annotation;
	}
}
