/* Stand-in for com.aspose.words.ChmLoadOptions (outside word-processing engine): load options of compiled help files. */
package com.aspose.words;

public class ChmLoadOptions extends LoadOptions {
    private String originalFileName;

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }
}
