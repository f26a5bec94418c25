package com.aspose.slides.internal.pdf.writer;

import com.aspose.slides.arrays.ArgumentOutOfRangeException3;

/**
 * Holds the viewer preference settings and writes them as a PDF dictionary. Fields start at their
 * defaults: box 1, page mode 0 and every flag false. writeTo emits only the settings that differ
 * from those defaults, so an untouched object produces an empty dictionary. Setters change fields
 * directly, and only setPageMode checks its value.
 */
public class ViewerPreferences extends PdfObject {
    /**
     * Box settings equal to this value are left out of the output.
     */
    private static final int DEFAULT_BOX = 1;
    private int printClip = 1;
    private int printArea = 1;
    private int viewClip = 1;
    private int viewArea = 1;
    /**
     * A mode of 0 is never written, even when nonFullScreenModeEnabled is true.
     */
    private int pageMode = 0;
    private static final int DEFAULT_PAGE_MODE = 0;
    private boolean nonFullScreenModeEnabled = false;
    private static final boolean DEFAULT_FLAG = false;
    private boolean displayDocTitle = false;
    private boolean centerWindow = false;
    private boolean fitWindow = false;
    private boolean hideWindowUi = false;
    private boolean hideMenubar = false;
    private boolean hideToolbar = false;

    public ViewerPreferences(WriterContext context) {
        super(context);
    }

    public boolean isHideToolbar() {
        return hideToolbar;
    }

    public void setHideToolbar(boolean value) {
        hideToolbar = value;
    }

    public boolean isHideMenubar() {
        return hideMenubar;
    }

    public void setHideMenubar(boolean value) {
        hideMenubar = value;
    }

    public boolean isHideWindowUi() {
        return hideWindowUi;
    }

    public void setHideWindowUi(boolean value) {
        hideWindowUi = value;
    }

    public boolean isFitWindow() {
        return fitWindow;
    }

    public void setFitWindow(boolean value) {
        fitWindow = value;
    }

    public boolean isCenterWindow() {
        return centerWindow;
    }

    public void setCenterWindow(boolean value) {
        centerWindow = value;
    }

    public boolean isDisplayDocTitle() {
        return displayDocTitle;
    }

    public void setDisplayDocTitle(boolean value) {
        displayDocTitle = value;
    }

    public int getPageMode() {
        return pageMode;
    }

    /**
     * Accepts 0, 1, 2 and 4 only; any other value, including 3, throws and leaves the current mode
     * unchanged.
     */
    public void setPageMode(int value) {
        switch (value) {
            case 0:
            case 1:
            case 2:
            case 4:
                pageMode = value;
                return;
            default:
                throw new ArgumentOutOfRangeException3("Please report exception. Invalid PdfPageModeType value.");
        }
    }

    public boolean isNonFullScreenModeEnabled() {
        return nonFullScreenModeEnabled;
    }

    public void setNonFullScreenModeEnabled(boolean value) {
        nonFullScreenModeEnabled = value;
    }

    public int getViewArea() {
        return viewArea;
    }

    /**
     * The box setters do not check their values; any value other than 1 is passed to
     * BoxAndModeNames.boxName at write time.
     */
    public void setViewArea(int value) {
        viewArea = value;
    }

    public int getViewClip() {
        return viewClip;
    }

    public void setViewClip(int value) {
        viewClip = value;
    }

    public int getPrintArea() {
        return printArea;
    }

    public void setPrintArea(int value) {
        printArea = value;
    }

    public int getPrintClip() {
        return printClip;
    }

    public void setPrintClip(int value) {
        printClip = value;
    }

    public void writeTo(PdfWriter2 writer) {
        writer.writeObjectStart(this);
        writer.beginDictionary();

        if (printClip != DEFAULT_BOX) {
            writer.writeEntry("/PrintClip", BoxAndModeNames.boxName(printClip));
        }

        if (printArea != DEFAULT_BOX) {
            writer.writeEntry("/PrintArea", BoxAndModeNames.boxName(printArea));
        }

        if (viewClip != DEFAULT_BOX) {
            writer.writeEntry("/ViewClip", BoxAndModeNames.boxName(viewClip));
        }

        if (viewArea != DEFAULT_BOX) {
            writer.writeEntry("/ViewArea", BoxAndModeNames.boxName(viewArea));
        }

        // Both conditions must hold: the mode must be enabled and must be something other than 0.
        if (nonFullScreenModeEnabled && pageMode != DEFAULT_PAGE_MODE) {
            writer.writeEntry("/NonFullScreenPageMode", BoxAndModeNames.viewerModeName(pageMode));
        }

        // Each boolean is written only when it is true, so these entries always carry the value
        // true.
        if (displayDocTitle) {
            writer.writeBoolean("/DisplayDocTitle", displayDocTitle);
        }

        if (centerWindow) {
            writer.writeBoolean("/CenterWindow", centerWindow);
        }

        if (fitWindow) {
            writer.writeBoolean("/FitWindow", fitWindow);
        }

        if (hideWindowUi) {
            writer.writeBoolean("/HideWindowUI", hideWindowUi);
        }

        if (hideMenubar) {
            writer.writeBoolean("/HideMenubar", hideMenubar);
        }

        if (hideToolbar) {
            writer.writeBoolean("/HideToolbar", hideToolbar);
        }

        // The dictionary is closed even when no entries were written, which yields "<<>>".
        writer.endDictionary();
        writer.writeObjectEnd();
    }
}
