/*
 * Answers each CSS URL request from the PDF library with the page's resources folder path and
 * ignores the request details, so every CSS URL for one page points to the same folder.
 */
package com.belvovio.viewer.rendering.pagehandlers.html;

import com.aspose.pdf.HtmlSaveOptions;
import com.belvovio.viewer.helper.FileHelper;

/**
 * Strategy for css Urls.
 * 
 */
public class PageCssUrlStrategy extends HtmlSaveOptions.CssUrlMakingStrategy {

    private final FileHelper htmlHelper;
    private final int pageNumber;

    public PageCssUrlStrategy(FileHelper htmlHelper, int pageNumber) {
        this.htmlHelper = htmlHelper;
        this.pageNumber = pageNumber;
    }

    @Override
    public String invoke(HtmlSaveOptions.CssUrlRequestInfo curi) {
        return htmlHelper.getPageResourcesPath(pageNumber);
    }

}
