/*
 * Collects placed objects for one sprite and writes them as a single tag closed with code 39. Each
 * addEntry call creates a PlacedObject numbered from 1 in call order. writeSprite then writes the
 * sprite id, the value 1, each entry through PlacedObjectWriter, and two zero-length tags, all
 * inside the reserved header.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.ms.runtime.system.compat.java.lang.helpers.CollectionIterators;

import java.util.Iterator;

public class SpriteWriter extends BaseWriter {
    private short spriteId;
    private short nextEntryId = 1;
    private ArrayList entries = new ArrayList();

    public SpriteWriter(MovieContext context, short spriteId) {
        super(context);
        this.spriteId = spriteId;
    }

    public void addEntry(short shapeId, Matrix matrix, String name) {
        addEntry(shapeId, matrix, name, false);
    }

    public void addEntry(short shapeId, Matrix matrix, String name, boolean button) {
        // Post-increment, so the first entry gets 1 and the second 2. The short counter wraps
        // after 32767.
        PlacedObject entry = new PlacedObject(shapeId, matrix, nextEntryId++, name, button);
        entries.addItem(entry);
    }

    public void writeSprite() {
        TagHeaderWriter header = new TagHeaderWriter(getContext());
        header.beginTag();
        getWriter().writeUInt16(spriteId);
        getWriter().writeUInt16((short) 1);
        PlacedObjectWriter placedObjectWriter = new PlacedObjectWriter(getContext());
        Iterator<?> iterator = CollectionIterators.iteratorOf(entries);
        while (iterator.hasNext()) {
            PlacedObject item = (PlacedObject) iterator.next();
            placedObjectWriter.writeObject(item);
        }
        // Tag code 1 and then end tag code 0, both with zero length, close the sprite's nested tag
        // list before the outer header is patched.
        getWriter().writeTag(1, 0);
        getWriter().writeTag(0, 0);
        header.endTag(39);
    }

    public short getSpriteId() {
        return spriteId;
    }
}
