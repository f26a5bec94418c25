/*
 * Renders CodePart lists as HTML inside a pre element, encoding each part's text and wrapping it
 * in a span when the theme has a style for its Scope. The config picks one of three modes: CSS
 * rules handed to an external callback, CSS rules in a style element placed before the code, or
 * inline style attributes on each span. The class-based modes collect each style's rule once in
 * the shared _stringBuilder while the spans are written, so that builder is complete only after
 * the last part.
 */
package com.belvovio.viewer.codehighlighter.style;

import com.belvovio.viewer.codehighlighter.Scope;
import com.belvovio.viewer.codehighlighter.config.HtmlConfig;
import com.belvovio.viewer.codehighlighter.splitter.CodePart;
import com.belvovio.viewer.codehighlighter.theme.DefaultColors;
import com.belvovio.viewer.codehighlighter.theme.DefaultStyle;
import com.belvovio.viewer.codehighlighter.theme.Theme;
import com.belvovio.viewer.codehighlighter.utils.HtmlUtility;

import java.util.List;

public class MinimalHtmlStyler implements Styler<String, HtmlConfig> {
    private static final String CODE_SRART_HTML = "<pre>";
    private static final String CODE_END_HTML = "</pre>";

    private static final String STYLE_HTML = "<style type=\"text/css\">${css}</style>\n";
    private static final String BEFORE_SCOPE_HTML = "<span class=\"${class}\">";
    private static final String BEFORE_SCOPE_EMBEDDED_HTML = "<span style=\"${style}\">";
    private static final String AFTER_SCOPE_HTML = "</span>";

    private final Theme<Scope, DefaultStyle> _theme;

    /**
     * Holds the CSS rules for the current applyStyle call; it is replaced at the start of each
     * call, so overlapping calls on one instance share and reset the same buffer.
     */
    private StringBuilder _stringBuilder;

    public MinimalHtmlStyler(Theme<Scope, DefaultStyle> theme) {
        _theme = theme;
    }

    /**
     * Also appends the style's CSS rule to _stringBuilder as a side effect, which the class-based
     * modes read after their loop.
     */
    private String beforeScope(Scope scope) {
        DefaultStyle style = _theme.getByKey(scope);
        if (style != null) {
            generateCss(style, _stringBuilder, true);
            return BEFORE_SCOPE_HTML.replace("${class}", style.referenceName);
        } else {
            return "";
        }
    }

    /**
     * Builds the declarations in a fresh builder each time, so every styled part repeats its full
     * inline style, and the duplicate check in generateCss never finds a selector there.
     */
    private String beforeScopeEmbedded(Scope scope) {
        DefaultStyle style = _theme.getByKey(scope);
        if (style != null) {
            StringBuilder cssToEmbed = new StringBuilder();
            generateCss(style, cssToEmbed, false);
            return BEFORE_SCOPE_EMBEDDED_HTML.replace("${style}", cssToEmbed);
        } else {
            return "";
        }
    }

    @Override
    public String applyStyle(List<CodePart> codeParts, HtmlConfig config) {
        // Resetting here keeps rules from an earlier call out of this output.
        _stringBuilder = new StringBuilder();
        HtmlConfig.ExternalStyleCallback externalStyleCallback = config.getExternalStyleCallback();
        boolean isEmbeddedStyles = config.isEmbeddedStyles();

        StringBuilder contentBuilder = new StringBuilder();
        // A callback, when set, takes precedence over the embedded-styles flag.
        if (externalStyleCallback == null) {
            if (isEmbeddedStyles)
                applyStyleForInternalEmbeddedCss(codeParts, contentBuilder);
            else
                applyStyleForInternalCss(codeParts, contentBuilder);
        } else
            applyStyleForExternalCss(codeParts, externalStyleCallback, contentBuilder);
        return contentBuilder.toString();
    }

    protected void applyStyleForExternalCss(List<CodePart> codeParts, HtmlConfig.ExternalStyleCallback externalStyleCallback, StringBuilder contentBuilder) {
        contentBuilder.append(CODE_SRART_HTML);
        for (CodePart codePart : codeParts) {
            Scope scope = codePart.getScope();
            String content = codePart.getContent();
            // Empty parts, such as the plain text before an entity that starts where the previous
            // one ended, produce no output at all.
            if (!content.isEmpty())
                contentBuilder.append(beforeScope(scope))
                        .append(HtmlUtility.encodeHtml(content))
                        .append(afterScope(scope));
        }
        contentBuilder.append(CODE_END_HTML);
        // The callback receives the collected rules as one string, and the returned HTML has no
        // style element.
        externalStyleCallback.saveStyles(_stringBuilder.toString());
    }

    protected void applyStyleForInternalCss(List<CodePart> codeParts, StringBuilder contentBuilder) {
        // The code goes into its own builder first because the CSS is complete only after every
        // part is styled, yet the style element must come before the code.
        StringBuilder htmlBuilder = new StringBuilder();
        htmlBuilder.append(CODE_SRART_HTML);
        for (CodePart codePart : codeParts) {
            Scope scope = codePart.getScope();
            String content = codePart.getContent();
            if (!content.isEmpty())
                htmlBuilder.append(beforeScope(scope))
                        .append(HtmlUtility.encodeHtml(content))
                        .append(afterScope(scope));
        }
        htmlBuilder.append(CODE_END_HTML);
        String cssStyle = _stringBuilder.toString();
        contentBuilder.append(STYLE_HTML.replace("${css}", cssStyle)).append(htmlBuilder);
    }

    /**
     * Collects no CSS: each span carries its declarations in a style attribute.
     */
    protected void applyStyleForInternalEmbeddedCss(List<CodePart> codeParts, StringBuilder contentBuilder) {
        contentBuilder.append(CODE_SRART_HTML);
        for (CodePart codePart : codeParts) {
            Scope scope = codePart.getScope();
            String content = codePart.getContent();
            if (!content.isEmpty())
                contentBuilder.append(beforeScopeEmbedded(scope))
                        .append(HtmlUtility.encodeHtml(content))
                        .append(afterScope(scope));
        }
        contentBuilder.append(CODE_END_HTML);
    }

    /**
     * Repeats the theme lookup made by the opening-tag methods, so a closing tag is emitted
     * exactly when an opening span was.
     */
    private String afterScope(Scope scope) {
        DefaultStyle style = _theme.getByKey(scope);
        if (style != null) {
            return AFTER_SCOPE_HTML;
        } else {
            return "";
        }
    }

    /**
     * Writes declarations in a fixed order: color, background-color, font-style, font-weight.
     * Example: referenceName "kw" with a foreground color and bold gives ".kw { color:" + that
     * color's hex code + ";font-weight:bold;} " when isNotEmbeded is true, and only the
     * declarations when it is false.
     */
    private void generateCss(DefaultStyle style, StringBuilder stringBuilder, boolean isNotEmbeded) {
        // A rule already started for this exact class name in the builder text counts as
        // already written.
        if (stringBuilder.indexOf("." + style.referenceName + " { ") == -1) {
            // Without the selector the output is bare declarations suited to a style attribute.
            if (isNotEmbeded) {
                stringBuilder.append(".").append(style.referenceName).append(" { ");
            }
            DefaultColors foregroundColor = style.foreground;
            if (foregroundColor != null)
                stringBuilder.append("color:").append(foregroundColor.getHexCode()).append(";");

            DefaultColors backgroundColor = style.background;
            if (backgroundColor != null)
                stringBuilder.append("background-color:").append(backgroundColor.getHexCode()).append(";");

            if (style.italic)
                stringBuilder.append("font-style:").append("italic;");

            if (style.bold)
                stringBuilder.append("font-weight:").append("bold;");
            if (isNotEmbeded) {
                stringBuilder.append("} ");
            }
        }
    }
}
