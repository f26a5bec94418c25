/* Stand-in for com.aspose.slides.ISaveOptions (outside presentation engine): what save options share. */
package com.aspose.slides;

public interface ISaveOptions {
}
