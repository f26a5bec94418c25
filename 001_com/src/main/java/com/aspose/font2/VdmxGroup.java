/*
 * Holds one VDMX group: its record count, first and last heights and decoded entries.
 */
package com.aspose.font2;

class VdmxGroup
{
    private VdmxGroup()
    {
        this.recordCount = 0;
        this.startSize = 0;
        this.endSize = 0;
    }

    /**
     * The marker argument is ignored; it only gives other classes access to the private
     * constructor.
     */
    VdmxGroup(VdmxGroupMarker marker)
    {
        this();
    }

    public static final int SIZE = 4;
    public int recordCount;
    public byte startSize;
    public byte endSize;
    public VdmxEntry[] entries;
}
