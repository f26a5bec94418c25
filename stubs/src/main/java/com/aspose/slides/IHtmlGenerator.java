/* Stand-in for com.aspose.slides.IHtmlGenerator (outside presentation engine): collects the HTML of a save. */
package com.aspose.slides;

public interface IHtmlGenerator {
    void addHtml(String html);
}
