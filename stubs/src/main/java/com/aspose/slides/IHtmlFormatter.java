/* Stand-in for com.aspose.slides.IHtmlFormatter (outside presentation engine, not in the first commit): formats an HTML save. */
package com.aspose.slides;

public interface IHtmlFormatter {
}
