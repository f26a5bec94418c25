/*
 * Shared base for handlers that turn one source document into viewer page HTML through a shared
 * FileHelper. Subclasses supply rendering, page HTML, text, page count and description. This class
 * gives them a UTF-8 file reader, a CSS rule that turns off text selection when the configuration
 * asks, and a timestamp check that decides whether cached output must be rebuilt.
 */
package com.belvovio.viewer.pagehandlers;

import com.belvovio.viewer.domain.response.description.DocumentDescription;
import com.belvovio.viewer.helper.FileHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class BasePageHandler {

    protected final FileHelper htmlHelper;

    public BasePageHandler(FileHelper htmlHelper) {
        this.htmlHelper = htmlHelper;
    }

    /**
     * Reads the whole file as UTF-8 and appends "\n" after every line, so a file "a\r\nb" returns
     * "a\nb\n" and an empty file returns an empty string. All three readers are closed in finally,
     * even when reading fails.
     */
    protected String readFile(String fileName) throws IOException {
        InputStream is = new FileInputStream(fileName);
        InputStreamReader isr = new InputStreamReader(is, "UTF-8");
        BufferedReader br = new BufferedReader(isr);
        try {
            StringBuilder sb = new StringBuilder();
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                sb.append("\n");
                line = br.readLine();
            }
            return sb.toString();
        } finally {
            is.close();
            isr.close();
            br.close();
        }
    }

    /**
     * Appends a rule that blocks selection inside .doc_viewer only when the configuration turns
     * text selection off; otherwise the CSS is returned unchanged.
     */
    protected String applyTextSelectionStyle(String cssFileContent) {
        if (!htmlHelper.getViewerContext().getConfig().isSupportTextSelection()) {
            cssFileContent += ".doc_viewer{-webkit-user-select:none; -moz-user-select: none; -khtml-user-select: none; user-select: none;}";
        }
        return cssFileContent;
    }

    // True when the cached HTML exists and is newer than the source file
    protected boolean isHtmlUpToDate(String htmlFilePath) {
        File htmlFile = new File(htmlFilePath);
        File originalFile = new File(htmlHelper.getSourcePath());
        // The comparison is strict, so equal timestamps mean the output is rebuilt. A missing
        // source has lastModified 0, so any existing output then counts as current.
        return htmlFile.exists() && htmlFile.lastModified() > originalFile.lastModified();
    }

    public abstract void renderAll();

    public abstract void renderPage(int page);

    public abstract String getPageHtml(int page);

    public abstract String getPageText(int page);

    public abstract int getPageCount();

    public abstract DocumentDescription getDocumentDescription();
}
