/* Stand-in for com.aspose.slides.HtmlFormatter (outside presentation engine): makes a formatter from a formatting controller. */
package com.aspose.slides;

public final class HtmlFormatter implements IHtmlFormatter {
    final IHtmlFormattingController controller;

    private HtmlFormatter(IHtmlFormattingController controller) {
        this.controller = controller;
    }

    public static IHtmlFormatter createCustomFormatter(IHtmlFormattingController controller) {
        return new HtmlFormatter(controller);
    }
}
