/*
 * Holds the viewer's page, watermark, cache and UI settings, with defaults in field initializers
 * and only getters, no setters. ServiceConfiguration fills it once with Jackson's convertValue
 * over the loaded Properties. Each getter's property name is the settings key, and text values
 * such as "90" or "true" are converted to the field type. Keys missing from the file keep the
 * initializer value, and keys this class has no getter for are ignored. A value that cannot be
 * converted, such as quality=high, makes that conversion fail with an exception.
 */
package com.belvovio.viewer.config;

/**
 * Viewer settings: page image defaults, watermark, cache limit, locales and the options of the
 * viewer page. Read from the same settings file as ServiceConfiguration, one key per field.
 */
public class ViewerConfig {
    /**
     * Every Integer and Long field except watermarkFontSize starts with a value, so unboxing those
     * is safe when their keys are absent.
     */
    private Integer quality = 90;
    private Integer width = 800;
    private Integer height = 600;
    /**
     * The watermark fields have no initializer, so they stay null when their keys are absent,
     * unlike the colour and style strings below.
     */
    private String watermarkText;
    private String watermarkColor;
    /**
     * Unboxing this to int when no watermarkFontSize key is set throws NullPointerException.
     */
    private Integer watermarkFontSize;
    /**
     * Kept as text; this class does not check it against any list of positions.
     */
    private String watermarkPosition;
    /** Cache limit in megabytes; 0 or less keeps every cached file. */
    private Long maxCacheSize = 0L;
    /**
     * Returned as written. It does not pass through ServiceConfiguration's folder handling, so no
     * trailing slash is added and no slash is replaced.
     */
    private String localesPath = "locales/";

    /**
     * Colour and style strings start as empty text, not null, when their keys are absent.
     */
    private String backgroundColor = "";
    /**
     * Primitive booleans start false unless their initializer says true. Only
     * enableStandardErrorHandling, showDownload, showFolderBrowser, showHeader, showPaging,
     * showPrint, showZoom and useImageBasedPrinting start true.
     */
    private boolean convertWordDocumentsCompletely;
    private String currentSearchHighlightColor = "";
    private boolean downloadPdfFile;
    private boolean enableStandardErrorHandling = true;
    private String fileDisplayName = "";
    private boolean ignoreDocumentAbsence;
    private Integer initialZoom = 100;
    private String jqueryFileDownloadCookieName = "jqueryFileDownloadJSForGD";
    private boolean loadAllPagesOnSearch;
    private Integer minimumImageWidth = 0;
    private boolean onlyShrinkLargePages;
    private boolean openThumbnails;
    private Integer preloadPagesCount = 0;
    private boolean preloadPagesOnBrowserSide;
    private boolean preventTouchEventsBubbling;
    private boolean printWithWatermark;
    private boolean searchForSeparateWords;
    private String searchHighlightColor = "";
    private boolean showDownload = true;
    private boolean showDownloadErrorsInPopup;
    private boolean showFolderBrowser = true;
    private boolean showHeader = true;
    private boolean showImageWidth;
    private boolean showOnePageInRow;
    private boolean showPaging = true;
    private boolean showPrint = true;
    private boolean showSearch;
    private boolean showThumbnails;
    private boolean showViewerStyleControl;
    private boolean showZoom = true;
    private boolean supportPageReordering;
    private boolean supportPageRotation;
    private boolean supportTextSelection;
    private String thumbnailsContainerBackgroundColor = "";
    private String thumbnailsContainerBorderRightColor = "";
    private Integer thumbnailsContainerWidth = 0;
    private String toolbarBorderBottomColor = "";
    private String toolbarButtonBorderColor = "";
    private String toolbarButtonBorderHoverColor = "";
    private String toolbarButtonsBoxShadowHoverStyle = "";
    private String toolbarButtonsBoxShadowStyle = "";
    private String toolbarInputFieldBorderColor = "";
    private boolean treatPhrasesInDoubleQuotesAsExactPhrases;
    private boolean useEmScaling;
    private boolean useHtmlBasedEngine;
    private boolean useImageBasedPrinting = true;
    private boolean useInnerThumbnails;
    private boolean usePdfPrinting;
    private boolean usePngImagesForHtmlBasedEngine;
    /**
     * Starts at 1; the number is stored unchecked, so any integer in the settings is accepted.
     */
    private Integer viewerStyle = 1;
    private boolean zoomToFitHeight;
    private boolean zoomToFitWidth;

    public Integer getQuality() {
        return quality;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public String getWatermarkText() {
        return watermarkText;
    }

    public String getWatermarkColor() {
        return watermarkColor;
    }

    public Integer getWatermarkFontSize() {
        return watermarkFontSize;
    }

    public String getWatermarkPosition() {
        return watermarkPosition;
    }

    public Long getMaxCacheSize() {
        return maxCacheSize;
    }

    public String getLocalesPath() {
        return localesPath;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Read from the convertWordDocumentsCompletely key, which is the getter name without its is
     * prefix; the same rule names every boolean key here.
     */
    public boolean isConvertWordDocumentsCompletely() {
        return convertWordDocumentsCompletely;
    }

    public String getCurrentSearchHighlightColor() {
        return currentSearchHighlightColor;
    }

    public boolean isDownloadPdfFile() {
        return downloadPdfFile;
    }

    public boolean isEnableStandardErrorHandling() {
        return enableStandardErrorHandling;
    }

    public String getFileDisplayName() {
        return fileDisplayName;
    }

    public boolean isIgnoreDocumentAbsence() {
        return ignoreDocumentAbsence;
    }

    public Integer getInitialZoom() {
        return initialZoom;
    }

    /**
     * The property name lowers only the first letter of the getter name, so the key is
     * jqueryFileDownloadCookieName.
     */
    public String getJqueryFileDownloadCookieName() {
        return jqueryFileDownloadCookieName;
    }

    public boolean isLoadAllPagesOnSearch() {
        return loadAllPagesOnSearch;
    }

    public Integer getMinimumImageWidth() {
        return minimumImageWidth;
    }

    public boolean isOnlyShrinkLargePages() {
        return onlyShrinkLargePages;
    }

    public boolean isOpenThumbnails() {
        return openThumbnails;
    }

    public Integer getPreloadPagesCount() {
        return preloadPagesCount;
    }

    public boolean isPreloadPagesOnBrowserSide() {
        return preloadPagesOnBrowserSide;
    }

    public boolean isPreventTouchEventsBubbling() {
        return preventTouchEventsBubbling;
    }

    public boolean isPrintWithWatermark() {
        return printWithWatermark;
    }

    public boolean isSearchForSeparateWords() {
        return searchForSeparateWords;
    }

    public String getSearchHighlightColor() {
        return searchHighlightColor;
    }

    /**
     * Starts true, so it stays on unless the settings give showDownload=false.
     */
    public boolean isShowDownload() {
        return showDownload;
    }

    public boolean isShowDownloadErrorsInPopup() {
        return showDownloadErrorsInPopup;
    }

    public boolean isShowFolderBrowser() {
        return showFolderBrowser;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public boolean isShowImageWidth() {
        return showImageWidth;
    }

    public boolean isShowOnePageInRow() {
        return showOnePageInRow;
    }

    public boolean isShowPaging() {
        return showPaging;
    }

    public boolean isShowPrint() {
        return showPrint;
    }

    public boolean isShowSearch() {
        return showSearch;
    }

    public boolean isShowThumbnails() {
        return showThumbnails;
    }

    public boolean isShowViewerStyleControl() {
        return showViewerStyleControl;
    }

    public boolean isShowZoom() {
        return showZoom;
    }

    public boolean isSupportPageReordering() {
        return supportPageReordering;
    }

    public boolean isSupportPageRotation() {
        return supportPageRotation;
    }

    public boolean isSupportTextSelection() {
        return supportTextSelection;
    }

    /**
     * Colour strings are returned exactly as given, with no format check.
     */
    public String getThumbnailsContainerBackgroundColor() {
        return thumbnailsContainerBackgroundColor;
    }

    public String getThumbnailsContainerBorderRightColor() {
        return thumbnailsContainerBorderRightColor;
    }

    public Integer getThumbnailsContainerWidth() {
        return thumbnailsContainerWidth;
    }

    public String getToolbarBorderBottomColor() {
        return toolbarBorderBottomColor;
    }

    public String getToolbarButtonBorderColor() {
        return toolbarButtonBorderColor;
    }

    public String getToolbarButtonBorderHoverColor() {
        return toolbarButtonBorderHoverColor;
    }

    public String getToolbarButtonsBoxShadowHoverStyle() {
        return toolbarButtonsBoxShadowHoverStyle;
    }

    public String getToolbarButtonsBoxShadowStyle() {
        return toolbarButtonsBoxShadowStyle;
    }

    public String getToolbarInputFieldBorderColor() {
        return toolbarInputFieldBorderColor;
    }

    public boolean isTreatPhrasesInDoubleQuotesAsExactPhrases() {
        return treatPhrasesInDoubleQuotesAsExactPhrases;
    }

    public boolean isUseEmScaling() {
        return useEmScaling;
    }

    public boolean isUseHtmlBasedEngine() {
        return useHtmlBasedEngine;
    }

    /**
     * Starts true, so only a false value in the settings turns it off.
     */
    public boolean isUseImageBasedPrinting() {
        return useImageBasedPrinting;
    }

    public boolean isUseInnerThumbnails() {
        return useInnerThumbnails;
    }

    public boolean isUsePdfPrinting() {
        return usePdfPrinting;
    }

    public boolean isUsePngImagesForHtmlBasedEngine() {
        return usePngImagesForHtmlBasedEngine;
    }

    public Integer getViewerStyle() {
        return viewerStyle;
    }

    public boolean isZoomToFitHeight() {
        return zoomToFitHeight;
    }

    /**
     * zoomToFitWidth and zoomToFitHeight are separate keys; nothing here stops both from being
     * true.
     */
    public boolean isZoomToFitWidth() {
        return zoomToFitWidth;
    }
}
