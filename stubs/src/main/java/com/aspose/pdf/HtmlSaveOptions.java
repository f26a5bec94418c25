/* Stand-in for com.aspose.pdf.HtmlSaveOptions (outside pdf engine): options of HtmlWriter. The
 * fields and setters are the same settings. PartsEmbeddingMode 0 puts style sheet and page pictures into the HTML, 1 the
 * style sheet only, 2 (default) neither: they go to the custom strategies, or beside the HTML file. The class prefix names
 * the CSS classes, the explicit page list picks the pages (all when null), the image resolution is the dpi of the page
 * pictures, and RenderTextAsImage leaves out the transparent text layer. The font and glyph settings are kept only. */
package com.aspose.pdf;

import java.io.InputStream;

public class HtmlSaveOptions extends SaveOptions {

    public String CssClassNamesPrefix;
    public CssSavingStrategy CustomCssSavingStrategy;
    public ResourceSavingStrategy CustomResourceSavingStrategy;
    public CssUrlMakingStrategy CustomStrategyOfCssUrlCreation;
    public int FontSavingMode;
    public int RasterImagesSavingMode;
    public int PartsEmbeddingMode = 2;
    public boolean FixedLayout;
    public boolean SplitIntoPages = true;
    public boolean SaveTransparentTexts;
    public boolean SaveShadowedTextsAsTransparentTexts;
    public boolean CompressSvgGraphicsIfAny;
    public boolean RenderTextAsImage;
    public boolean PreventGlyphsGrouping;
    public boolean UseZOrder;
    public int ImageResolution = 96;
    public int[] ExplicitListOfSavedPages;
    public String[] ExcludeFontNameList;
    private String defaultFontName;

    /** Saves the style sheet of the HTML. */
    public abstract static class CssSavingStrategy {
        public abstract void invoke(CssSavingInfo info);
    }

    /** Gives the address the HTML links the style sheet with. */
    public abstract static class CssUrlMakingStrategy {
        public abstract String invoke(CssUrlRequestInfo info);
    }

    /** Saves a resource (page picture) and gives the address the HTML uses for it. */
    public abstract static class ResourceSavingStrategy {
        public abstract String invoke(SaveOptions.ResourceSavingInfo info);
    }

    public static class CssSavingInfo {
        public ContentStream ContentStream;

        CssSavingInfo(byte[] data) {
            ContentStream = new ContentStream(data);
        }

        public InputStream getContentStream() {
            return ContentStream.toInputStream();
        }
    }

    public static class CssUrlRequestInfo {
        public boolean CustomProcessingCancelled;

        public void setCustomProcessingCancelled(boolean value) {
            CustomProcessingCancelled = value;
        }
    }

    /** A page picture. */
    public static class HtmlImageSavingInfo extends SaveOptions.ResourceSavingInfo {
        HtmlImageSavingInfo(String supposedFileName, byte[] data) {
            super(supposedFileName, data, 0);
        }
    }

    public String getDefaultFontName() {
        return defaultFontName;
    }

    public void setDefaultFontName(String value) {
        defaultFontName = value;
    }

    public void setCssClassNamesPrefix(String value) {
        CssClassNamesPrefix = value;
    }

    public void setCustomCssSavingStrategy(CssSavingStrategy value) {
        CustomCssSavingStrategy = value;
    }

    public void setCustomResourceSavingStrategy(ResourceSavingStrategy value) {
        CustomResourceSavingStrategy = value;
    }

    public void setCustomStrategyOfCssUrlCreation(CssUrlMakingStrategy value) {
        CustomStrategyOfCssUrlCreation = value;
    }

    public void setFontSavingMode(int value) {
        FontSavingMode = value;
    }

    public void setRasterImagesSavingMode(int value) {
        RasterImagesSavingMode = value;
    }

    public void setPartsEmbeddingMode(int value) {
        PartsEmbeddingMode = value;
    }

    public void setFixedLayout(boolean value) {
        FixedLayout = value;
    }

    public void setSplitIntoPages(boolean value) {
        SplitIntoPages = value;
    }

    public void setSaveTransparentTexts(boolean value) {
        SaveTransparentTexts = value;
    }

    public void setSaveShadowedTextsAsTransparentTexts(boolean value) {
        SaveShadowedTextsAsTransparentTexts = value;
    }

    public void setCompressSvgGraphicsIfAny(boolean value) {
        CompressSvgGraphicsIfAny = value;
    }

    public void setRenderTextAsImage(boolean value) {
        RenderTextAsImage = value;
    }

    public void setPreventGlyphsGrouping(boolean value) {
        PreventGlyphsGrouping = value;
    }

    public void setUseZOrder(boolean value) {
        UseZOrder = value;
    }

    public void setImageResolution(int value) {
        ImageResolution = value;
    }

    public void setExplicitListOfSavedPages(int[] value) {
        ExplicitListOfSavedPages = value;
    }

    public void setExcludeFontNameList(String[] value) {
        ExcludeFontNameList = value;
    }
}
