package com.belvovio.viewer.codehighlighter.config;

/**
 * Settings of the HTML the highlighter writes: where the styles go (inline attributes, a style
 * element, or handed to a callback), class prefix, page title and extra HTML.
 */
public class HtmlConfig {

    /**
     * Receives the CSS of the classes used, when styles are kept outside the HTML.
     */
    public interface ExternalStyleCallback {
        void saveStyles(String cssStyle);
    }

    private final ExternalStyleCallback _externalStyleCallback;
    private final boolean _embeddedStyles;
    private boolean _generateMinimalHtml;
    private final boolean _useLanguageSpecificCssClassPrefix = false;
    private String _cssClassPrefix = "code";
    private final String _pageTitle = "";
    private final String _additionalHeadHtml = "";
    private final String _additionalBodyStartHtml = "";
    private final String _additionalBodyEndHtml = "";

    private HtmlConfig(ExternalStyleCallback externalStyleCallback, boolean embeddedStyles) {
        _externalStyleCallback = externalStyleCallback;
        _embeddedStyles = embeddedStyles;
    }

    /**
     * Styles are handed to the callback; the HTML refers to them by class.
     */
    public static HtmlConfig forExternalStyles(ExternalStyleCallback externalStyleCallback) {
        if (externalStyleCallback == null)
            throw new IllegalArgumentException("externalStyleCallback");
        return new HtmlConfig(externalStyleCallback, false);
    }

    /**
     * Styles stay in the HTML: as style attributes (embeddedStyles) or in a style element.
     */
    public static HtmlConfig forInternalStyles(boolean embeddedStyles) {
        return new HtmlConfig(null, embeddedStyles);
    }

    public ExternalStyleCallback getExternalStyleCallback() {
        return _externalStyleCallback;
    }

    public boolean isEmbeddedStyles() {
        return _embeddedStyles;
    }

    /**
     * @return true to write only the code block, without a page around it
     */
    public boolean isGenerateMinimalHtml() {
        return _generateMinimalHtml;
    }

    public void setGenerateMinimalHtml(boolean value) {
        _generateMinimalHtml = value;
    }

    public boolean isUseLanguageSpecificCssClassPrefix() {
        return _useLanguageSpecificCssClassPrefix;
    }

    public String getCssClassPrefix() {
        return _cssClassPrefix;
    }

    public void setCssClassPrefix(String value) {
        _cssClassPrefix = value;
    }

    public String getPageTitle() {
        return _pageTitle;
    }

    public String getAdditionalHeadHtml() {
        return _additionalHeadHtml;
    }

    public String getAdditionalBodyStartHtml() {
        return _additionalBodyStartHtml;
    }

    public String getAdditionalBodyEndHtml() {
        return _additionalBodyEndHtml;
    }
}
