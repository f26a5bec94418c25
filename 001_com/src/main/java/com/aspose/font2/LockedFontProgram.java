/*
 * Wraps an existing font as a subset view. Glyph lookups succeed only for keys in the settings
 * list, and name-table access goes to the wrapped font. The object listens to its own settings
 * list: it adds the glyph name to a StringKeySet on insert, removes it on replace and clears the
 * set on update. Each edit disables the set, changes it and re-enables it in a finally block.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.runtime.util.ClassUtil;

class LockedFontProgram extends FontProgram implements FontTableVisitor, FontFeature, ComponentVisitor, SubsetVisitor {
    private FontProgram baseFont;
    private ObservableList settings;
    private StringKeySet accessLock;
    private Object superLock = new Object();
    private boolean ready;

    LockedFontProgram(FontProgram font) {
        // The base constructor receives the wrapped font's definition; setBaseFont then stores the
        // font and marks the wrapper ready.
        super(font.getFontProgram());
        setBaseFont(font);
        this.settings = new ObservableList();
        this.settings.updateListeners.add(this);
        this.settings.removeListeners.add(this);
        this.settings.disposeListeners.add(this);
        this.accessLock = new StringKeySet();
        this.accessLock.enable();
    }

    public FontEncoding getGlyphNameTable() {
            return baseFont.getGlyphNameTable();
    }

    public ObservableList getSettings() {
        return settings;
    }

    StringKeySet getAccessLock() {
        return accessLock;
    }

    public Font2 getActiveFont() {
            return requireBaseFont();
    }

    public FontEntry getGlyphByKey(Value glyphId) throws CloneNotSupportedException {
        // Keys not in the settings give null, as if the glyph did not exist; matching depends on
        // the key's equality.
        if (this.getSettings().contains(glyphId))
            return super.getGlyphByKey(glyphId);
        return null;
    }

    private Font2 requireBaseFont() {
        // ready is set by setBaseFont, which the constructor calls; NotSupportedException is
        // thrown only while ready is false.
        if (!ready) {
                synchronized(superLock) {
                     if (!ready)
                         throw new NotSupportedException();
                }
        }
        return baseFont;
    }

    protected void setBaseFont(FontProgram font) {
        baseFont = font;
        ready = true;
    }

    public void notifyUpdate(Object sender) {
        try {
            this.accessLock.disable();
            this.accessLock.clear();
        }
        finally {
            this.accessLock.enable();
        }
    }

    public void notifyReplace(Object sender, ItemEventArgs item) {
        try {
            this.accessLock.disable();
            this.accessLock.removeKey(resolveGlyphName(item.item));
        } finally {
            this.accessLock.enable();
        }
    }

    static Class glyphNameClass;
    static Class glyphIndexClass;

    public void notifyInsert(Object sender, ItemEventArgs item) {
        try {
            this.accessLock.disable();
            this.accessLock.addKey(resolveGlyphName(item.item));
        } finally {
            this.accessLock.enable();
        }
    }

    /**
     * An IntValue is cast to a 16-bit char code and looked up in the wrapped font's name table;
     * the result's name is returned, or null if that entry is not a GlyphName. A GlyphName gives
     * its own name, and any other key gives the .notdef name.
     */
    String resolveGlyphName(Value glyphId) {
        Class glyphIndexRefClass;
        IntValue glyphIndex;
        if ((glyphIndex = (IntValue) ClassUtil.tryCast(glyphId, (glyphIndexRefClass =  glyphIndexClass) !=  null ? glyphIndexRefClass : (glyphIndexRefClass = glyphIndexClass = IntValue.class))) !=  null) {
            Value glyphKey = getGlyphNameTable().getGlyphByCode((char)glyphIndex.getValue());
            Class glyphNameRefClass;
            GlyphName name;
            return ((name = (GlyphName) ClassUtil.tryCast(glyphKey, (glyphNameRefClass =  glyphNameClass) !=  null ? glyphNameRefClass : (glyphNameRefClass = glyphNameClass = GlyphName.class))) != null ? name.getName(): null);
        }
        Class glyphNameRefClass;
        GlyphName name;
        if ((name = (GlyphName) ClassUtil.tryCast(glyphId, (glyphNameRefClass =  glyphNameClass) !=  null ? glyphNameRefClass : (glyphNameRefClass = glyphNameClass = GlyphName.class))) !=  null)
            return name.getName();
        return GlyphName.NOTDEF.getName();
    }
}
