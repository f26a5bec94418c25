/* Stand-in for com.aspose.slides.IHtmlFormatter (outside presentation engine): formats an HTML save. */
package com.aspose.slides;

public interface IHtmlFormatter {
}
