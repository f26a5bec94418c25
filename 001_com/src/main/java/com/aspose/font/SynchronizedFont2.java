/*
 * Wraps an existing TrueTypeFont for subsetting: it reuses the source's tables by reference except
 * glyf and loca, which are built anew from the source's and pointed back at this font. The program
 * list holds the requested glyph keys, and getGlyph returns super.getGlyph only for keys in it.
 * accept, registered on that list, turns each key into a glyph index and records it in the
 * access-lock set, which flush empties. Character mapping and the base font come from the wrapped
 * source.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.NotImplementedArrayException;

final class SynchronizedFont2 extends TrueTypeFont implements DerivedFont, OutlineConsumer, Flushable, PathElement
{
    private EventList listeners;
    private IntSet accessLock;
    private TrueTypeFont fontSource2;
    private boolean initialized;
    private Object lockObject = new Object();

    SynchronizedFont2(final TrueTypeFont m)
    {
        // The table set is built by a static helper because it must be ready as the super
        // argument, before any instance field exists.
        super(m.context, copyFontData(m));
        this.fontSource2 = m;
        initialized = true;
        this.listeners = new EventList();
        // This font and, below, its loca table are each added to the list's listeners, queue and
        // tasks collections.
        this.listeners.listeners.addListener(this);
        this.listeners.queue.addListener(this);
        this.listeners.tasks.addListener(this);
        this.accessLock = new IntSet();
        // The set is released right after creation; flush and accept each call init before
        // changing it and release it in a finally block.
        this.accessLock.release();
        ((GlyfTable) this.fontData.glyf).tableIndex = this;
        LocaTable localTable = (LocaTable) this.fontData.loca;
        localTable.tableIndex = this;
        this.listeners.listeners.addListener(localTable);
        this.listeners.queue.addListener(localTable);
        this.listeners.tasks.addListener(localTable);
    }

    /**
     * Only glyf and loca are constructed anew from the source's tables; every other field,
     * tableList included, refers to the same object as in the source.
     */
    private static FontTables3 copyFontData(final TrueTypeFont m)
    {
        FontTables3 fontData = m.fontData;
        FontTables3 fontTables = new FontTables3();
        fontTables.head = fontData.head;
        fontTables.name = fontData.name;
        fontTables.maxp = fontData.maxp;
        fontTables.glyf = new GlyfTable(fontData.glyf);
        fontTables.loca = new LocaTable(fontData.loca);
        fontTables.cmap = fontData.cmap;
        fontTables.hhea = fontData.hhea;
        fontTables.hmtx = fontData.hmtx;
        fontTables.post = fontData.post;
        fontTables.otherTable = fontData.otherTable;
        fontTables.extraTable = fontData.extraTable;
        fontTables.cvt = fontData.cvt;
        fontTables.fpgm = fontData.fpgm;
        fontTables.prep = fontData.prep;
        fontTables.os2 = fontData.os2;
        fontTables.tableList = fontData.tableList;
        return fontTables;
    }

    @Override
    public final GlyphMapping getCharacterMap()
    {
        return this.fontSource2.getCharacterMap();
    }

    @Override
    public final EventList getProgram()
    {
        return this.listeners;
    }

    final IntSet getAccessLock()
    {
        return this.accessLock;
    }

    @Override
    public final Font2 getBaseFont()
    {
        return requireSource();
    }

    @Override
    public final FontSaveOptions getGlyph(ObjectKey i)
    {
        // Keys not yet in the program return null instead of a glyph.
        if (listeners.contains(i))
        {
            return super.getGlyph(i);
        }
        return null;
    }

    private Font2 requireSource()
    {
        if (!(this.initialized))
        {
            synchronized (this.lockObject)
            {
                if (!initialized)
                {
                    throw new NotImplementedArrayException();
                }
            }
        }

        return this.fontSource2;
    }

    @Override
    public final void flush()
    {
        try
        {
            // Clearing sits between init and release, and release is in finally so it still runs
            // if clearing throws.
            this.accessLock.init();
            this.accessLock.clear();
        } finally
        {
            this.accessLock.release();
        }
    }

    @Override
    public final void accept(EventList.ItemEventArgs args)
    {
        try
        {
            this.accessLock.init();
            ObjectKey item = args.item;
            IntKey intKey;
            int glyphIndex;
            // An IntKey gives the glyph index directly, so IntKey 5 records index 5.
            if ((intKey = NumberParser.as(item, IntKey.class)) != null)
            {
                glyphIndex = intKey.getValue();
            }
            else
            {
                NameKey nameKey;
                // glyph names are resolved through the post table
                if (this.fontData.post != null && (nameKey = NumberParser.as(item, NameKey.class)) != null)
                {
                    glyphIndex = this.fontData.post.getGlyphIndex(nameKey.getName());
                }
                else
                {
                    // Keys of any other kind, or a NameKey when the font has no post table, record
                    // glyph 0.
                    glyphIndex = 0;
                }
            }
            this.accessLock.add(glyphIndex);
        } finally
        {
            this.accessLock.release();
        }
    }
}
