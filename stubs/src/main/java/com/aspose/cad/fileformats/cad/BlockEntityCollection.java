/*
 * Stand-in for com.aspose.cad.fileformats.cad.BlockEntityCollection (outside cad engine):
 * the blocks of a drawing by name.
 */
package com.aspose.cad.fileformats.cad;

import com.aspose.cad.fileformats.cad.cadobjects.CadBlockEntity;
import com.aspose.cad.system.collections.Generic.IGenericEnumerator;

import java.util.ArrayList;
import java.util.Map;

public class BlockEntityCollection {
    private final Map<String, CadBlockEntity> blocks;

    BlockEntityCollection(Map<String, CadBlockEntity> blocks) {
        this.blocks = blocks;
    }

    public boolean containsKey(String name) {
        return blocks.containsKey(name);
    }

    public CadBlockEntity get_Item(String name) {
        return blocks.get(name);
    }

    public Values getValuesTyped() {
        return new Values(new ArrayList<>(blocks.values()));
    }

    /** The blocks, enumerated in the order they were read. */
    public static class Values implements Iterable<CadBlockEntity> {
        private final java.util.List<CadBlockEntity> list;

        Values(java.util.List<CadBlockEntity> list) {
            this.list = list;
        }

        @Override
        public IGenericEnumerator<CadBlockEntity> iterator() {
            return IGenericEnumerator.of(list.iterator());
        }
    }
}
