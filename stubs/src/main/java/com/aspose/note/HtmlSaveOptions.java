/*
 * Stand-in for com.aspose.note.HtmlSaveOptions (outside note engine): the
 * HTML save options of a OneNote section: the page and the resource callbacks are used.
 */
package com.aspose.note;

import com.aspose.note.fonts.FontsSubsystem;

public class HtmlSaveOptions {
    private int pageIndex;
    /**
     * Page count, export modes, font face types, fonts and the font and image callbacks are only
     * stored here and change no output, unlike Aspose.Note, which applies them.
     */
    private int pageCount;
    private int exportCss;
    private int exportFonts;
    private int exportImages;
    private int fontFaceTypes;
    private FontsSubsystem fontsSubsystem;
    private ICssSavingCallback cssSavingCallback;
    private IFontSavingCallback fontSavingCallback;
    private IImageSavingCallback imageSavingCallback;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int value) {
        pageIndex = value;
    }

    public void setPageCount(int value) {
        pageCount = value;
    }

    public void setExportCss(int value) {
        exportCss = value;
    }

    public void setExportFonts(int value) {
        exportFonts = value;
    }

    public void setExportImages(int value) {
        exportImages = value;
    }

    public void setFontFaceTypes(int value) {
        fontFaceTypes = value;
    }

    public void setFontsSubsystem(FontsSubsystem value) {
        fontsSubsystem = value;
    }

    public ICssSavingCallback getCssSavingCallback() {
        return cssSavingCallback;
    }

    public void setCssSavingCallback(ICssSavingCallback value) {
        cssSavingCallback = value;
    }

    public void setFontSavingCallback(IFontSavingCallback value) {
        fontSavingCallback = value;
    }

    public void setImageSavingCallback(IImageSavingCallback value) {
        imageSavingCallback = value;
    }
}
