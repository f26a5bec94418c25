/* Stand-in for com.aspose.slides.IPlaceholder (outside presentation engine): placeholder of a shape. */
package com.aspose.slides;

public interface IPlaceholder {
    int getType();
}
