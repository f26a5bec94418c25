/*
 * Wraps an existing TrueTypeFont as a view limited to a chosen glyph set. The base font's tables
 * are passed through FontTables.copy, and the glyf and loca tables are pointed back at this view.
 * getGlyph returns null for any code outside getGlyphSet. The view listens to its own
 * ObservableList, so updates, removals and disposal of the set clear or change fontLock, an
 * IntKeySet keyed by getAdvanceWidth values. TrueTypeFontWriter grows the set and then builds the
 * subset tables from this view.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.NotSupportedException;

class LazyFontView extends TrueTypeFont implements FontTableVisitor, FontFeature, ComponentVisitor, SubsetVisitor {
    private TrueTypeFont baseFont;
    private ObservableList glyphSet;
    private IntKeySet fontLock;
    private Object lockObject = new Object();
    private boolean initialized;

    LazyFontView(TrueTypeFont font) {
        super(font.getFontProgram(), FontTables.copy(font.getTables()));

        // setBaseFont also sets initialized, so getFont works as soon as construction finishes.
        setBaseFont(font);
        glyphSet = new ObservableList();
        glyphSet.updateListeners.add(this);
        glyphSet.removeListeners.add(this);
        glyphSet.disposeListeners.add(this);
        fontLock = new IntKeySet();
        // fontLock starts enabled; each listener below disables it only while changing its keys.
        fontLock.enable();
        ((GlyfTable2) (getTables().getGlyfTable())).setGlyphSet(this);
        ((GlyphOffsetTable) (getTables().getLocaTable())).attach(this);
    }

    public FontEncoding getCmapLookup() {
        return baseFont.getCmapLookup();
    }

    public ObservableList getGlyphSet() {
        return glyphSet;
    }

    IntKeySet loadCffFont() {
        return fontLock;
    }

    public Font2 getFont() {
        return getInitializedFont();
    }

    public FontEntry getGlyph(Value code) throws CloneNotSupportedException {
        if (getGlyphSet().contains(code)) {
            FontEntry glyph = super.getGlyph(code);
            return glyph;
        }
        return null;
    }

    /**
     * Only throws NotSupportedException if initialized is still false after taking lockObject;
     * otherwise it returns the font given to the constructor.
     */
    private Font2 getInitializedFont() {
        if (!initialized) {
            synchronized (lockObject) {
                if (!initialized) {
                    throw new NotSupportedException();
                }
            }
        }
        return baseFont;
    }

    protected void setBaseFont(TrueTypeFont value) {
        baseFont = value;
        initialized = true;
    }

    /**
     * Any dispose notification from the glyph set empties fontLock, and the finally block
     * re-enables it even if clearing fails.
     */
    public void visit(Object sender) {
        try {
            fontLock.disable();
            fontLock.clear();
        } finally {
            fontLock.enable();
        }
    }

    public void visitComponent(Object glyph, ValueEvent component) {
        try {
            fontLock.disable();
            fontLock.removeKey(getAdvanceWidth(component.item));
        } finally {
            fontLock.enable();
        }
    }

    /**
     * Adds the getAdvanceWidth key for the changed item; visitComponent removes the same key, so
     * the two stay paired.
     */
    public void visitGlyph(Object glyph, ValueEvent index) {
        try {
            fontLock.disable();
            fontLock.addKey(getAdvanceWidth(index.item));
        } finally {
            fontLock.enable();
        }
    }
}
