/*
 * Stand-in for com.aspose.cad.fileformats.cad.cadtables.CadBlockTableObject (outside cad engine):
 * a block record of a drawing: the block name and the layout it points to.
 */
package com.aspose.cad.fileformats.cad.cadtables;

public class CadBlockTableObject {
    private final String blockName;
    private final String hardPointerToLayout;

    public CadBlockTableObject(String blockName, String hardPointerToLayout) {
        this.blockName = blockName;
        this.hardPointerToLayout = hardPointerToLayout;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getHardPointerToLayout() {
        return hardPointerToLayout;
    }
}
