/*
 * Stand-in for com.aspose.cad.fileformats.cad.EntityCollection (outside cad engine):
 * the entities of a drawing.
 */
package com.aspose.cad.fileformats.cad;

import com.aspose.cad.fileformats.cad.cadobjects.CadBaseEntity;

import java.util.Iterator;
import java.util.List;

public class EntityCollection implements Iterable<CadBaseEntity> {
    private final List<CadBaseEntity> entities;

    EntityCollection(List<CadBaseEntity> entities) {
        this.entities = entities;
    }

    @Override
    public Iterator<CadBaseEntity> iterator() {
        return entities.iterator();
    }
}
