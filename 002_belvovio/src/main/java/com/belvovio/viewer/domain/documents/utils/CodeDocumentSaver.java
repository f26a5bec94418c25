/*
 * Saves a text source file as HTML, colouring the code when its file type has a highlighter
 * language. postProcess picks the language and sets the highlighter to produce minimal HTML with
 * the gdv-css class prefix, using either inline or external styles. For external styles this saver
 * is passed as the style callback, and saveStyles keeps the CSS it receives. getHtmlStylesContent
 * appends that CSS, so it is included only if postProcess has run first.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.codehighlighter.DefaultCodeHighlighter;
import com.belvovio.viewer.codehighlighter.config.HtmlConfig;
import com.belvovio.viewer.domain.documents.factories.FileTypeToColorCodeLanguageFactory;

import java.io.InputStream;
import java.nio.charset.Charset;

public class CodeDocumentSaver extends TextDocumentSaver implements HtmlConfig.ExternalStyleCallback {
    private DefaultCodeHighlighter mCodeHighlighter;
    private String mDocumentCssStyle = "";

    public CodeDocumentSaver(InputStream stream, String fileName, TextDocumentSaveOptions textOptions, FileType fileType) {
        super(stream, fileName, textOptions, fileType, null);
    }

    public CodeDocumentSaver(InputStream stream, String fileName, TextDocumentSaveOptions textOptions, FileType fileType, Charset encoding) {
        super(stream, fileName, textOptions, fileType, encoding);
    }

    private boolean isFileTypeSupportColozize() {
        return FileTypeToColorCodeLanguageFactory.fileTypeSupportColorize(mFileType);
    }

    @Override
    public String postProcess(String content) {
        if (isFileTypeSupportColozize()) {
            String language = FileTypeToColorCodeLanguageFactory.getLanguageByFileType(mFileType);

            HtmlConfig htmlConfig;
            if (isUseExternalResources()) {
                // Passing this makes saveStyles the receiver of the highlighter's external CSS.
                htmlConfig = HtmlConfig.forExternalStyles(this);
            } else {
                htmlConfig = HtmlConfig.forInternalStyles(true);
            }

            htmlConfig.setGenerateMinimalHtml(true);
            htmlConfig.setCssClassPrefix("gdv-css");

            String highlightedCode = getCodeHighlighter().highlight(content, language, htmlConfig);

            return highlightedCode;
        }

        // File types without colouring keep their content unchanged.
        return content;
    }

    @Override
    public void saveStyles(String cssStyle) {
        mDocumentCssStyle = cssStyle;
    }

    @Override
    public String getHtmlStylesContent(boolean isForHtmlView, boolean renderResponsive) {
        if (isForHtmlView) {
            // Uncoloured text gets white-space:normal so it wraps; coloured code keeps the pre
            // element's default white-space.
            String whiteSpaceStyle =
                    isFileTypeSupportColozize() ?
                            StringExtensions.Empty : "white-space:normal;";

            String colorCodeExternalCss =
                    isUseExternalResources() ?
                            mDocumentCssStyle : StringExtensions.Empty;

            // Fixed layout uses a 588px pre with 60px margins; responsive layout uses a 95% pre
            // with 10px margins.
            if (!renderResponsive) {
                return " .gdv-container pre { width:588px; " + whiteSpaceStyle + " margin:0; } " +
                        ".gdv-container { margin-top:60px; margin-left:60px; } " + colorCodeExternalCss;
            } else {
                return " .gdv-container pre { width: 95%;  " + whiteSpaceStyle + " margin:0; } " +
                        ".gdv-container { margin-top:10px; margin-left:10px; } " + colorCodeExternalCss;
            }
        }

        // Output that is not for the HTML view gets no styles at all.
        return StringExtensions.Empty;
    }

    public DefaultCodeHighlighter getCodeHighlighter() {
        // Created lazily on first use unless one was supplied earlier through setCodeHighlighter.
        if (mCodeHighlighter == null) {
            mCodeHighlighter = new DefaultCodeHighlighter();
        }
        return mCodeHighlighter;
    }

    public void setCodeHighlighter(DefaultCodeHighlighter codeHighlighter) {
        mCodeHighlighter = codeHighlighter;
    }
}
