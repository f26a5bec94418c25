/* Stand-in for com.aspose.words.MetafileRenderingOptionCollection (outside word-processing engine): how metafiles are drawn (the stand-in draws none). */
package com.aspose.words;

public class MetafileRenderingOptionCollection {
    private int renderingMode;

    public void setRenderingMode(int renderingMode) {
        this.renderingMode = renderingMode;
    }
}
