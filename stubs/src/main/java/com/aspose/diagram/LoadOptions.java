/* Stand-in for com.aspose.diagram.LoadOptions (outside diagram engine): how a diagram is loaded: its format code (0 VDX, 1 VSD, 2 VSX, 3 VSS, 4 VTX, 5 VST, 6 VDW, 7 VSDX, 8 VSTX, 9 VSSX, 42-44 macro-enabled). */
package com.aspose.diagram;

public class LoadOptions {
    private int loadFormat = -1;

    public int getLoadFormat() {
        return loadFormat;
    }

    public void setLoadFormat(int loadFormat) {
        this.loadFormat = loadFormat;
    }
}
