/*
 * Assembles one viewer page as a small Jsoup document holding a style element followed by a
 * container div with class pg0htm01. The constructor adds an evaluation notice when no license is
 * present and the configured watermark, so both come before any page markup appended later.
 * Callers then add CSS, set the size and append body HTML, and toHtml serializes the whole
 * document.
 */
package com.belvovio.viewer.rendering.pagehandlers.html;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.license.License;

import java.util.Locale;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Builds individual HTML page
 * 
 */
public class HtmlPageBuilder {

    /**
     * The style and container elements are kept in fields so later calls append to them directly.
     */
    private final Document document;
    private final Element styleElement;
    private final Element containerElement;

    public HtmlPageBuilder(ServiceConfiguration config) {
        this(config, null);
    }

    /**
     * When cssWatermarkPosition is given, it becomes the watermark's CSS position value; the
     * single-argument constructor passes null, so no position is set.
     */
    public HtmlPageBuilder(ServiceConfiguration config, String cssWatermarkPosition) {
        this.document = new Document("");
        this.styleElement = document.appendElement("style");
        this.styleElement.attr("type", "text/css");

        this.containerElement = document.appendElement("div");
        this.containerElement.addClass("pg0htm01");

        addEvaluationMessage();
        addWatermark(config.getConfig().getWatermarkText(), config.getConfig().getWatermarkColor(),
                config.getConfig().getWatermarkFontSize(), config.getConfig().getWatermarkPosition(),
                cssWatermarkPosition);
    }

    public void appendStyle(String style) {
        // Double quotes become single quotes, so url("a.png") becomes url('a.png'); because the
        // text is appended, successive calls add up.
        this.styleElement.appendText(style.replaceAll("\"", "'"));
    }

    public void setPageSize(double width, double height) {
        // Locale.US keeps a dot as the decimal separator, so 612 by 792 gives
        // width:612.000000pt;height:792.000000pt;. This replaces the whole style attribute, as
        // setPageWidth does, so the last call wins.
        this.containerElement.attr("style", String.format(Locale.US, "width:%fpt;height:%fpt;", width, height));
    }

    public void setPageWidth(double width) {
        // Sets the width in pixels, unlike setPageSize, which uses points.
        this.containerElement.attr("style", String.format(Locale.US, "width:%fpx;", width));
    }

    public void appendHtml(String html) {
        // Lands after the evaluation notice and watermark, which the constructor already placed in
        // the container.
        this.containerElement.append(html);
    }

    private void addWatermark(String watermarkText, String color, Integer fontSize, String position, String cssPosition) {
        // Nothing is added for null or empty text, and each setting below is skipped when it is
        // null or empty, or for the size when it is not positive. Color red, size 20 and position
        // diagonal give color: red;font-size: 20pt; followed by the two -45 degree rotations.
        if (watermarkText != null && !watermarkText.isEmpty()) {
            Element watermark = this.containerElement.appendElement("div");
            watermark.addClass("java_viewer_watermark");
            watermark.text(watermarkText);

            StringBuilder styleFormat = new StringBuilder();
            if (color != null && !color.isEmpty()) {
                styleFormat.append("color: ").append(color).append(";");
            }

            if (fontSize != null && fontSize > 0) {
                styleFormat.append("font-size: ").append(fontSize).append("pt;");
            }

            if (cssPosition != null && !cssPosition.isEmpty()) {
                styleFormat.append("position: ").append(cssPosition).append(";");
            }

            if (position != null && !position.isEmpty()) {
                // The match ignores case; any other position value adds no rotation.
                if (position.equalsIgnoreCase("diagonal")) {
                    styleFormat.append("-webkit-transform: rotate(-45deg); -moz-transform: rotate(-45deg);");
                } else if (position.equalsIgnoreCase("vertical")) {
                    styleFormat.append("-webkit-transform: rotate(-90deg); -moz-transform: rotate(-90deg);");
                }
            }
            watermark.attr("style", styleFormat.toString());

        }
    }

    /**
     * Adds an evaluation message to the page when no license is set.
     */
    private void addEvaluationMessage() {
        if (License.getLicense() == false) {
            Element evalMessageContainer = this.containerElement.appendElement("div");
            evalMessageContainer.addClass("java_viewer_evaluationMessage");
            evalMessageContainer.text("Evaluation only. Created with Belvovio.Viewer for Java. Copyright 2014 Example Software Co.");
            StringBuilder styleFormat = new StringBuilder();
            styleFormat.append("color: red;");
            styleFormat.append("font-size: 12pt");
            evalMessageContainer.attr("style", styleFormat.toString());

        }
    }

    public String toHtml() {
        // Serializes the whole document: the style element first, then the container.
        return document.outerHtml();
    }
}
