/*
 * Wraps a source FontFile: the char map and the font interface come from the source. listenerSet
 * is an observable glyph list that filters getGlyphForGlyph, which returns null for any glyph not
 * in the list. The object registers itself on that list, so inserts, removals and clears are
 * mirrored into accessGuard, a set of glyph-name strings exposed through computeStyleFlags.
 */
package com.aspose.font2;

import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.NotSupportedException;

class Type1FontProgram extends FontFile implements ListChangeListener, ClearListener, InsertListener, RemoveListener {
	private FontFile sourceFont;
	private ObservableList listenerSet;
	private StringKeySet accessGuard;
	private java.lang.Object monitor = new java.lang.Object();
	private boolean initialized;

	Type1FontProgram(FontFile font) {
		super(font.getFontDescriptor());

		// setSource also sets initialized, which requireSource checks.
		setSource(font);

		listenerSet = new ObservableList();
		listenerSet.updateListeners.add(this);
		listenerSet.removeListeners.add(this);
		listenerSet.disposeListeners.add(this);

		accessGuard = new StringKeySet();
		accessGuard.enable();
	}

	@Override
	public FontEncoding getCharMap() {
		return sourceFont.getCharMap();
	}

	public ObservableList getListenerSet() {
		return listenerSet;
	}

	StringKeySet computeStyleFlags() {
		return accessGuard;
	}

	@Override
	public Font2 getFontInterface() {
		return requireSource();
	}

	@Override
	public FontEntry getGlyphForGlyph(Value glyph) throws CloneNotSupportedException {
		if (getListenerSet().contains(glyph))
			return super.getGlyphForGlyph(glyph);

		return null;
	}

	private Font2 requireSource() {
		if (initialized == false) {
			// Checks the flag again under the monitor and throws NotSupportedException if no
			// source was ever set.
			synchronized (monitor) {
				if (initialized == false) {
					throw new NotSupportedException();
				}
			}
		}

		return sourceFont;
	}

	protected void setSource(FontFile font) {
		sourceFont = font;
		initialized = true;
	}

	public void onClear(Object target) {
		try {
			// Each handler disables the set while changing it and re-enables it in finally, so it
			// is enabled again even if the change throws.
			accessGuard.disable();

			accessGuard.clear();
		} finally {
			accessGuard.enable();
		}
	}

	public void onInsert(Object target, ValueEvent args) {
		try {
			accessGuard.disable();

			// An inserted glyph's name is removed from the set; onRemove adds it back.
			accessGuard.removeKey(toGlyphName(args.item));
		} finally {
			accessGuard.enable();
		}
	}

	public void onRemove(Object target, ValueEvent args) {
		try {
			accessGuard.disable();

			accessGuard.addKey(toGlyphName(args.item));
		} finally {
			accessGuard.enable();
		}
	}

	String toGlyphName(Value glyph) {
		IntValue intValue = (IntValue) ClassUtil.cast(glyph, IntValue.class);
		// A char code is mapped through the char map, e.g. IntValue 65 looks up 'A'; a result that
		// is not a GlyphName gives null, and a value that is neither kind gives NOTDEF's name.
		if (intValue != null) {
			Value name = getCharMap().getGlyph((char) intValue.getValue());
			GlyphName charName = (GlyphName) ClassUtil.cast(name, GlyphName.class);

			return charName != null ? charName.getName() : null;
		}

		GlyphName charName = (GlyphName) ClassUtil.cast(glyph, GlyphName.class);
		if (charName != null) {
			return charName.getName();
		}

		return GlyphName.NOTDEF.getName();
	}

}
