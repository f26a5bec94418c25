/* Stand-in for com.aspose.words.SvgSaveOptions (outside word-processing engine): saving one page as SVG; images go through the resource callback unless embedded. */
package com.aspose.words;

public class SvgSaveOptions extends SaveOptions {
    /**
     * The four flags set below are kept only in private fields that nothing reads, so in this stub
     * they leave the output unchanged, unlike Aspose.Words, where they change the SVG it writes.
     */
    private boolean fitToViewPort;
    private boolean optimizeOutput;
    private boolean exportEmbeddedImages = true;
    private boolean showPageBorder = true;
    private boolean useHighQualityRendering;
    private IResourceSavingCallback resourceSavingCallback;
    private final MetafileRenderingOptionCollection metafileRenderingOptions = new MetafileRenderingOptionCollection();

    @Override
    public int getSaveFormat() {
        return SaveFormat.SVG;
    }

    public void setFitToViewPort(boolean fitToViewPort) {
        this.fitToViewPort = fitToViewPort;
    }

    public void setOptimizeOutput(boolean optimizeOutput) {
        this.optimizeOutput = optimizeOutput;
    }

    public void setExportEmbeddedImages(boolean exportEmbeddedImages) {
        this.exportEmbeddedImages = exportEmbeddedImages;
    }

    boolean getExportEmbeddedImages() {
        return exportEmbeddedImages;
    }

    public void setShowPageBorder(boolean showPageBorder) {
        this.showPageBorder = showPageBorder;
    }

    public void setUseHighQualityRendering(boolean useHighQualityRendering) {
        this.useHighQualityRendering = useHighQualityRendering;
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
