/*
 * Carries one page's data to the page handlers: the margin rectangle, the page bounds, the
 * graphics to draw with, the page settings and a flag asking for another page. The constructor
 * copies both rectangles into its own instances, so later changes to the caller's rectangles do
 * not reach it, and it starts with null graphics. PrintController sets the graphics from beginPage
 * and disposes them after the page.
 */
package com.aspose.ms.System.Drawing.printing;

import com.aspose.ms.System.Drawing.AwtGraphics;
import com.aspose.ms.System.Drawing.RectangleI;

public final class PrintPageEventArgs extends com.aspose.ms.System.EventArgs
{
    private RectangleI printableArea;
    private RectangleI pageBounds;
    private AwtGraphics graphics;
    private boolean moreRequested;
    private PageSettings pageSettings;
    
    public PrintPageEventArgs(final AwtGraphics graphics, final RectangleI marginBounds, final RectangleI pageBounds, final PageSettings pageSettings) {
        super();
        this.printableArea = new RectangleI();
        this.pageBounds = new RectangleI();
        this.graphics = null;
        marginBounds.copyTo(this.printableArea);
        pageBounds.copyTo(this.pageBounds);
        this.pageSettings = pageSettings;
    }
    
    public final boolean isCancelled() {
        return false;
    }
    
    public final AwtGraphics getGraphics() {
        return this.graphics;
    }
    
    public final void setMoreRequested(final boolean moreRequested) {
        this.moreRequested = moreRequested;
    }
    
    public final boolean isMoreRequested() {
        return this.moreRequested;
    }
    
    public final RectangleI getPageBounds() {
        return this.pageBounds;
    }
    
    public final PageSettings getPageSettings() {
        return this.pageSettings;
    }
    
    final void setGraphics(final AwtGraphics graphics) {
        this.graphics = graphics;
    }
    
    final void disposeGraphics() {
        this.graphics.dispose();
    }
}
