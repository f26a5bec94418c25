/*
 * Wraps a loaded CffFont and tracks which glyphs are requested. glyphCache is an EventList that
 * notifies this object through accept whenever an item is added. accept resolves each item to a
 * glyph name and records it in loadLock, while flush empties that set. getGlyph builds a glyph
 * only for keys already in the cache. The character map and base font are taken from the wrapped
 * font.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.font.EventList.ItemEventArgs;

final class SynchronizedFont extends CffFont implements DerivedFont, OutlineConsumer, Flushable, PathElement
{
	private CffFont inner;
	EventList glyphCache;
	private StringSet loadLock;
	private Object lock = new Object();
	private boolean loaded;

	SynchronizedFont(CffFont font)
	{
		// Shares the wrapped font's source, but the superclass constructor creates its own tables.
		super(font.source);
		this.inner = font;
		loaded = true;
		glyphCache = new EventList();
		// Registering as listener, queue and task makes this object receive glyph-cache events
		// such as accept.
		glyphCache.listeners.add(this);
		glyphCache.queue.add(this);
		glyphCache.tasks.add(this);
		loadLock = new StringSet();
                loadLock.init();
	}

	@Override
	public final GlyphMapping getCharacterMap()
	{
		return inner.getCharacterMap();
	}

	@Override
	public final EventList getProgram()
	{
		return glyphCache;
	}

	@Override
	public final Font2 getBaseFont()
	{
		return getLoadedFont();
	}

	@Override
	public final FontSaveOptions getGlyph(ObjectKey glyphIndex)
	{
		// Keys not yet in the cache return null, so a glyph must be added to glyphCache before it
		// can be built.
		return glyphCache.contains(glyphIndex) ? super.getGlyph(glyphIndex) : null;
	}

	private Font2 getLoadedFont()
	{
		if (loaded == false)
		{
			synchronized (lock)
			{
				if (loaded == false)
				{
					throw new com.aspose.ms.System.NotImplementedArrayException();
				}
			}
		}
		return inner;
	}

	@Override
	public final void flush()
	{
		try
		{
			// Each name-set operation runs between release and init, and init runs in finally so
			// the set is re-initialised even if clearing throws.
			loadLock.release();
			loadLock.clear();
		}
		finally
		{
			loadLock.init();
		}
	}

	@Override
	public final void accept(ItemEventArgs eventArgs)
	{
		try
		{
			loadLock.release();
			IntKey noIntIndex = NumberParser.cast(eventArgs.item, IntKey.class);
			if (noIntIndex != null)
			{
                                // Integer items are treated as character codes and mapped to a
                                // glyph name. A code that does not map to a GlyphName is recorded
                                // as .notdef.
                                GlyphName noGlyphIndex = NumberParser.cast(getCharacterMap().toGlyph((char)noIntIndex.getValue()), GlyphName.class);
				loadLock.add(noGlyphIndex != null ? noGlyphIndex.getName() : GlyphName.notdef.getName());
			}
			else
			{
				// Items that are neither integer keys nor glyph names are also recorded as
				// .notdef.
				GlyphName noGlyphIndex = NumberParser.cast(eventArgs.item, GlyphName.class);
                                loadLock.add(noGlyphIndex != null ? noGlyphIndex.getName() : GlyphName.notdef.getName());
			}
		}
		finally
		{
			loadLock.init();
		}
	}
}
