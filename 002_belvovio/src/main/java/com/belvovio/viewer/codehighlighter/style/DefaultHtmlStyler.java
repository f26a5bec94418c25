/*
 * Wraps the pre block produced by MinimalHtmlStyler in a full HTML page. The header template's
 * placeholders are filled with the title, the reference prefix that forms the container's class
 * name, and extra head HTML from the config. The config's body-start and body-end HTML go around
 * the highlighted code; all of these are inserted without escaping.
 */
package com.belvovio.viewer.codehighlighter.style;

import com.belvovio.viewer.codehighlighter.Scope;
import com.belvovio.viewer.codehighlighter.config.HtmlConfig;
import com.belvovio.viewer.codehighlighter.splitter.CodePart;
import com.belvovio.viewer.codehighlighter.theme.DefaultStyle;
import com.belvovio.viewer.codehighlighter.theme.Theme;

import java.util.List;

public class DefaultHtmlStyler extends MinimalHtmlStyler {
    /**
     * Placeholders are replaced in the order title, refPrefix, head across the whole string, so
     * text inserted for an earlier placeholder is itself searched by the later replacements.
     */
    private static final String HEADER_HTML = "<!doctype html>\n" +
            "<html lang=\"en\">\n" +
            "  <head>\n" +
            "    <meta charset=\"utf-8\">\n" +
            "    <title>${title}</title>\n" +
            "    ${head}" +
            "  </head>" +
            "  <body>" +
            "    <div style=\"font-size:10pt;font-family:Times New Roman;\" class=\"${refPrefix}-container\">";

    private static final String FOOTER_HTML = "    </div>\n" +
            "  </body>\n" +
            "</html>";

    private final String _title;
    private final String _refPrefix;

    public DefaultHtmlStyler(Theme<Scope, DefaultStyle> theme, String title, String refPrefix) {
        super(theme);
        _title = title;
        _refPrefix = refPrefix;
    }

    private String beforeContent(String additionalHeadHtml) {
        return HEADER_HTML
                .replace("${title}", _title)
                .replace("${refPrefix}", _refPrefix)
                .replace("${head}", additionalHeadHtml);
    }

    private String afterContent() {
        return FOOTER_HTML;
    }

    @Override
    public String applyStyle(List<CodePart> codeParts, HtmlConfig config) {
        String additionalHeadHtml = config.getAdditionalHeadHtml();
        String additionalBodyStartHtml = config.getAdditionalBodyStartHtml();
        String additionalBodyEndHtml = config.getAdditionalBodyEndHtml();

        StringBuilder contentBuilder = new StringBuilder();
        String beforeContent = beforeContent(additionalHeadHtml);
        contentBuilder.append(beforeContent).append(additionalBodyStartHtml);
        // The parent call also emits the style element or inline styles that the config asks for,
        // so those end up inside the container div, after the body-start HTML.
        contentBuilder.append(super.applyStyle(codeParts, config));
        contentBuilder.append(additionalBodyEndHtml).append(afterContent());
        return contentBuilder.toString();
    }
}
