/* Stand-in for com.aspose.diagram.PagePropCollection (outside diagram engine): properties of a page. */
package com.aspose.diagram;

public class PagePropCollection {
    private final UIVisibility uiVisibility;

    PagePropCollection(UIVisibility uiVisibility) {
        this.uiVisibility = uiVisibility;
    }

    public UIVisibility getUIVisibility() {
        return uiVisibility;
    }
}
