/* Stand-in for com.aspose.diagram.UIVisibility (outside diagram engine): whether a page shows in the user interface: 1 hidden. */
package com.aspose.diagram;

public class UIVisibility {
    private final int value;

    UIVisibility(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
