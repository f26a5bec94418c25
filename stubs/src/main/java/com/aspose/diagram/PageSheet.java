/* Stand-in for com.aspose.diagram.PageSheet (outside diagram engine): the sheet of page properties. */
package com.aspose.diagram;

public class PageSheet {
    private final PagePropCollection pageProps;

    PageSheet(PagePropCollection pageProps) {
        this.pageProps = pageProps;
    }

    public PagePropCollection getPageProps() {
        return pageProps;
    }
}
