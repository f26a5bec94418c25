/* Stand-in for com.aspose.words.HtmlFixedSaveOptions (outside word-processing engine): saving pages as fixed-layout HTML; the stylesheet and images go through the resource callback unless embedded. */
package com.aspose.words;

public class HtmlFixedSaveOptions extends SaveOptions {
    private boolean showPageBorder = true;
    /**
     * useTargetMachineFonts, exportEmbeddedFonts and exportEmbeddedSvg have setters but no getter,
     * so they change nothing here, while the library acts on them when it writes fonts and SVG.
     */
    private boolean useTargetMachineFonts;
    private boolean exportEmbeddedFonts;
    private boolean exportEmbeddedCss;
    private boolean exportEmbeddedImages;
    private boolean exportEmbeddedSvg;
    private String cssClassNamesPrefix = "";
    private String resourcesFolder;
    private IResourceSavingCallback resourceSavingCallback;
    private final MetafileRenderingOptionCollection metafileRenderingOptions = new MetafileRenderingOptionCollection();

    @Override
    public int getSaveFormat() {
        return SaveFormat.HTML_FIXED;
    }

    public void setShowPageBorder(boolean showPageBorder) {
        this.showPageBorder = showPageBorder;
    }

    boolean getShowPageBorder() {
        return showPageBorder;
    }

    public void setUseTargetMachineFonts(boolean useTargetMachineFonts) {
        this.useTargetMachineFonts = useTargetMachineFonts;
    }

    public void setExportEmbeddedFonts(boolean exportEmbeddedFonts) {
        this.exportEmbeddedFonts = exportEmbeddedFonts;
    }

    public void setExportEmbeddedCss(boolean exportEmbeddedCss) {
        this.exportEmbeddedCss = exportEmbeddedCss;
    }

    boolean getExportEmbeddedCss() {
        return exportEmbeddedCss;
    }

    public void setExportEmbeddedImages(boolean exportEmbeddedImages) {
        this.exportEmbeddedImages = exportEmbeddedImages;
    }

    boolean getExportEmbeddedImages() {
        return exportEmbeddedImages;
    }

    public void setExportEmbeddedSvg(boolean exportEmbeddedSvg) {
        this.exportEmbeddedSvg = exportEmbeddedSvg;
    }

    public void setCssClassNamesPrefix(String cssClassNamesPrefix) {
        this.cssClassNamesPrefix = cssClassNamesPrefix == null ? "" : cssClassNamesPrefix;
    }

    String getCssClassNamesPrefix() {
        return cssClassNamesPrefix;
    }

    public void setResourcesFolder(String resourcesFolder) {
        this.resourcesFolder = resourcesFolder;
    }

    String getResourcesFolder() {
        return resourcesFolder;
    }

    public void setResourceSavingCallback(IResourceSavingCallback resourceSavingCallback) {
        this.resourceSavingCallback = resourceSavingCallback;
    }

    IResourceSavingCallback getResourceSavingCallback() {
        return resourceSavingCallback;
    }

    public MetafileRenderingOptionCollection getMetafileRenderingOptions() {
        return metafileRenderingOptions;
    }
}
