/* Stand-in for com.aspose.slides.ISaveOptions (outside presentation engine, not in the first commit): what save options share. */
package com.aspose.slides;

public interface ISaveOptions {
}
