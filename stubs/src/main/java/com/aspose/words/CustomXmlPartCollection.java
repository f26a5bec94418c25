/* Stand-in for com.aspose.words.CustomXmlPartCollection (outside word-processing engine): custom XML parts of a document (kept out of the rendering). */
package com.aspose.words;

public class CustomXmlPartCollection {
    private int count;

    CustomXmlPartCollection(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void clear() {
        count = 0;
    }
}
