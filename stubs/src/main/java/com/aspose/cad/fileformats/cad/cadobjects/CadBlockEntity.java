/*
 * Stand-in for com.aspose.cad.fileformats.cad.cadobjects.CadBlockEntity (outside cad engine):
 * a block of a drawing: its name, handle, owner (block record) and entities.
 */
package com.aspose.cad.fileformats.cad.cadobjects;

import java.util.ArrayList;
import java.util.List;

public class CadBlockEntity {
    private final String name;
    private final String blockHandle;
    private final String softOwner;
    private final List<CadBaseEntity> entities = new ArrayList<>();

    public CadBlockEntity(String name, String blockHandle, String softOwner) {
        this.name = name;
        this.blockHandle = blockHandle;
        this.softOwner = softOwner;
    }

    public String getBlockHandle() {
        return blockHandle;
    }

    public String getSoftOwner() {
        return softOwner;
    }

    public void add(CadBaseEntity entity) {
        entities.add(entity);
    }

    public CadBaseEntity[] getEntities() {
        return entities.toArray(new CadBaseEntity[0]);
    }
}
