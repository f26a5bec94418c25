/* Stand-in for com.aspose.words.HtmlSaveOptions (outside word-processing engine): saving the whole document as flow HTML; stylesheet and images go through the callbacks when set. */
package com.aspose.words;

public class HtmlSaveOptions extends SaveOptions {
    private String cssClassNamePrefix = "";
    /**
     * exportFontResources, exportFontsAsBase64 and the font saving callback are stored with no
     * getter, so no fonts are written here, unlike the library.
     */
    private boolean exportFontResources;
    private boolean exportImagesAsBase64;
    private boolean exportFontsAsBase64;
    private int cssStyleSheetType;
    private String cssStyleSheetFileName;
    private IImageSavingCallback imageSavingCallback;
    private IFontSavingCallback fontSavingCallback;
    private ICssSavingCallback cssSavingCallback;

    @Override
    public int getSaveFormat() {
        return SaveFormat.HTML;
    }

    public void setCssClassNamePrefix(String cssClassNamePrefix) {
        this.cssClassNamePrefix = cssClassNamePrefix == null ? "" : cssClassNamePrefix;
    }

    String getCssClassNamePrefix() {
        return cssClassNamePrefix;
    }

    public void setExportFontResources(boolean exportFontResources) {
        this.exportFontResources = exportFontResources;
    }

    public void setExportImagesAsBase64(boolean exportImagesAsBase64) {
        this.exportImagesAsBase64 = exportImagesAsBase64;
    }

    boolean getExportImagesAsBase64() {
        return exportImagesAsBase64;
    }

    public void setExportFontsAsBase64(boolean exportFontsAsBase64) {
        this.exportFontsAsBase64 = exportFontsAsBase64;
    }

    /** 0 inline styles, 1 embedded stylesheet, 2 external stylesheet. */
    public void setCssStyleSheetType(int cssStyleSheetType) {
        this.cssStyleSheetType = cssStyleSheetType;
    }

    int getCssStyleSheetType() {
        return cssStyleSheetType;
    }

    public void setCssStyleSheetFileName(String cssStyleSheetFileName) {
        this.cssStyleSheetFileName = cssStyleSheetFileName;
    }

    String getCssStyleSheetFileName() {
        return cssStyleSheetFileName;
    }

    public void setImageSavingCallback(IImageSavingCallback imageSavingCallback) {
        this.imageSavingCallback = imageSavingCallback;
    }

    IImageSavingCallback getImageSavingCallback() {
        return imageSavingCallback;
    }

    public void setFontSavingCallback(IFontSavingCallback fontSavingCallback) {
        this.fontSavingCallback = fontSavingCallback;
    }

    public void setCssSavingCallback(ICssSavingCallback cssSavingCallback) {
        this.cssSavingCallback = cssSavingCallback;
    }

    ICssSavingCallback getCssSavingCallback() {
        return cssSavingCallback;
    }
}
