/*
 * Wraps a base FontProgram and records which glyphs a caller asks for. The constructor subscribes
 * the object to the listeners, queue and tasks of its own EventList, so items arriving there reach
 * accept, which turns each key into a glyph name and adds it to excludedNames, while flush empties
 * that set. The character map and base font come from the wrapped program, and getGlyph answers
 * only for keys already in the list.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;

/*internal*/ final class Type1FontCache extends FontProgram implements DerivedFont, OutlineConsumer, ItemListener, PathElement
{
    private FontProgram baseFont;

    EventList handlers;
    private Object lock = new Object();
    StringSet excludedNames;
    private boolean initialized = false;

    Type1FontCache(FontProgram replace)
    {
        super(replace.fontSpec);
        this.baseFont = replace;
        this.initialized = true;
        this.handlers = new EventList();
        this.handlers.listeners.subscribe(this);
        this.handlers.queue.subscribe(this);
        this.handlers.tasks.subscribe(this);

        excludedNames = new StringSet();
        // The set is released once right after creation, matching the init-then-release pairing
        // that every later change follows.
        excludedNames.release();
    }

    @Override
    public final GlyphMapping getCharacterMap()
    {
        return baseFont.getCharacterMap();
    }

    @Override
    public EventList getProgram()
    {
        return this.handlers;
    }

    @Override
    public Font2 getBaseFont()
    {
        return this.getBaseFont2();
    }

    @Override
    public FontSaveOptions getGlyph(ObjectKey key)
    {
        if (this.handlers.contains(key))
        {
            // Keys never added to handlers give null instead of a lookup.
            return super.getGlyph(key);
        }
        return null;
    }

    Font2 getBaseFont2()
    {
        if (!this.initialized)
        {
            synchronized (this.lock)
            {
                if (!this.initialized)
                {
                    throw new com.aspose.ms.System.NotImplementedArrayException();
                }
            }
        }
        return this.baseFont;
    }

    @Override
    public void flush()
    {
        try
        {
            this.excludedNames.init();
            this.excludedNames.clear();
        }
        finally
        {
            this.excludedNames.release();
        }
    }

    @Override
    public void accept(EventList.ItemEventArgs args)
    {

        try
        {
            this.excludedNames.init();
            ObjectKey key = args.item;
            String name;
            IntKey charCode = NumberParser.tryCast(key, IntKey.class);
            if (charCode != null)
            {
                // A numeric key is narrowed to a char and mapped through the character map; a
                // result that is not a GlyphName gives a null name, which is still added.
                GlyphName glyph = NumberParser.tryCast(this.getCharacterMap().toGlyph((char) charCode.getValue()), GlyphName.class);
                name = glyph != null ? glyph.getName() : null;
            }
            else
            {
                GlyphName glyph = NumberParser.tryCast(key, GlyphName.class);
                // Any key that is neither an IntKey nor a GlyphName falls back to the .notdef
                // name.
                name = glyph != null ? glyph.getName() : GlyphName.NOTDEF.getName();
            }
            this.excludedNames.add(name);
        }
        finally
        {
            // Release sits in finally so it follows init even when a lookup throws.
            this.excludedNames.release();
        }
    }
}
